/*
 * Connects a custom KeyboardView in the registration activity to the step 2 fragment's text
 * fields. The constructor loads the layout into the view and installs the key listener; bindField
 * then gives each field focus, click and touch listeners so focus gain shows and enables the
 * custom keyboard and focus loss hides and disables it. The mask string is read by the key
 * listener to decide where groups break.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardController
{

    /**
     * i is the KeyboardView id and j the keyboard XML resource; the fragment must already be
     * attached, since its activity is cast to ActivityRegistration.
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
        // The system keyboard stays down while the custom one is used.
        registration.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void bindField(int i)
    {
        EditText edittext = (EditText)registration.findViewById(i);
        edittext.setOnFocusChangeListener(new FocusChangeListener(this));
        edittext.setOnClickListener(new FieldClickListener(this));
        edittext.setOnTouchListener(new NoKeyboardTouchListener(this));
        // The flag is ORed in so the existing input type is kept.
        edittext.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | edittext.getInputType());
    }

    public void onFocusGained(View view)
    {
        fragment.startBlinkTimer();
        fragment.showKeyboard();
        keyboardView.setEnabled(true);
        if(view != null)
        {
            InputMethodManager inputmethodmanager = (InputMethodManager)registration.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The system keyboard is hidden again for the tapped view so it cannot cover the
            // custom one.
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
