package ru.aldera.hivetaxidriverapp.ui.registration;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardController
{

    /**
     * Here i is the KeyboardView id, j is the keyboard XML resource, and s is the mask, whose
     * length and spaces drive auto-formatting.
     */
    public KeyboardController(FRegStep2 fregstep2, int i, int j, String s)
    {
        keyListener = new KeyboardActionListener(this);
        mask = s;
        fragment = fregstep2;
        registration = (ActivityRegistration)fregstep2.getActivity();
        keyboardView = (KeyboardView)registration.findViewById(i);
        keyboardView.setKeyboard(new Keyboard(registration, j));
        keyboardView.setPreviewEnabled(true);
        keyboardView.setOnKeyboardActionListener(keyListener);
        // Mode 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the system keyboard stays down while the
        // custom one is used.
        registration.getWindow().setSoftInputMode(3);
    }

    public void bindField(int i)
    {
        EditText edittext = (EditText)registration.findViewById(i);
        edittext.setOnFocusChangeListener(new FocusChangeListener(this));
        edittext.setOnClickListener(new FieldClickListener(this));
        edittext.setOnTouchListener(new NoKeyboardTouchListener(this));
        // 0x80000 is TYPE_TEXT_FLAG_NO_SUGGESTIONS; it is ORed in so the existing input type is
        // kept.
        edittext.setInputType(0x80000 | edittext.getInputType());
    }

    /**
     * Shows the custom keyboard and hides any system keyboard that opened for the view.
     */
    public void onFocusGained(View view)
    {
        fragment.startBlinkTimer();
        fragment.showKeyboard();
        keyboardView.setEnabled(true);
        // Passing null skips hiding the system keyboard.
        if(view != null)
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)registration.getSystemService("input_method");
            inputmethodmanager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void onFocusLost()
    {
        fragment.hideKeyboard();
        keyboardView.setEnabled(false);
    }

    FRegStep2 fragment;
    private KeyboardView.OnKeyboardActionListener keyListener;
    private KeyboardView keyboardView;
    final String mask;
    ActivityRegistration registration;
}
