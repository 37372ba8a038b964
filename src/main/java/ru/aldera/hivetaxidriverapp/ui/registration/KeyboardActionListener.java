/*
 * Applies key presses from the custom keyboard to the plain EditText that has focus in the
 * registration window, then passes the text to the step 2 fragment. Delete removes the character
 * before the cursor and keeps the keyboard layout in step with the new length; other codes are
 * inserted as characters, with the keyboard rebuilt when the mask reaches a space. Some branches
 * act differently for selected numbers with certain parentId values. Only onKey does work; the
 * other listener methods are empty.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.inputmethodservice.Keyboard;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

class KeyboardActionListener
    implements android.inputmethodservice.KeyboardView.OnKeyboardActionListener
{

    KeyboardActionListener(KeyboardController keyboardcontroller)
    {
        controller = keyboardcontroller;
    }

    public void onKey(int i, int ai[])
    {
        Editable editable;
        EditText edittext;
        View view = controller.registration.getWindow().getCurrentFocus();
        // getClass() is compared exactly, so no focus and subclasses of EditText are both ignored.
        if(view == null || view.getClass() != EditText.class)
            return;
        edittext = (EditText)view;
        editable = edittext.getText();
        int k = edittext.getSelectionStart();
        if(i == Keyboard.KEYCODE_CANCEL)
        {
            // cancel key: close the keyboard and move on to the year picker
            controller.onFocusLost();
            controller.fragment.openYearPicker();
        } else
        if(i == Keyboard.KEYCODE_DELETE)
        {
            if(editable != null && k > 0)
            {
                // With parentId 974 a field of exactly 7 characters is cleared in one step, and
                // the method returns before setRegNumText runs.
                if(controller.registration.state.selectedNumber.parentId == 974L && edittext.getText().length() == 7)
                {
                    editable.clear();
                    controller.fragment.updateKeyboardForLength();
                    return;
                }
                editable.delete(k - 1, k);
                int l = editable.length();
                // A non-empty field picks the layout for its new length; an empty one is reset
                // through updateKeyboardForLength.
                if(l > 0)
                    controller.fragment.setKeyboardForPosition(l);
                else
                if(l == 0)
                    controller.fragment.updateKeyboardForLength();
                // A dash left at the end is removed too, so deleting the last character of "AB-C"
                // ends at "AB".
                if(l > 0)
                {
                    String s = String.valueOf(editable.charAt(l - 1));
                    if("-".equals(s))
                    {
                        editable.delete(l - 1, l);
                    }
                }
                // Rewriting trims spaces at both ends and always moves the cursor to the end,
                // whatever position was edited.
                edittext.setText(editable.toString().trim());
                edittext.setSelection(edittext.getText().length());
            }
        } else
        if(i == 0xd6de)
        {
            // custom key that clears the whole field
            if(editable != null)
            {
                editable.clear();
                controller.fragment.updateKeyboardForLength();
            }
        } else
        {
            // The key code is used as the character itself, so code 65 inserts "A".
            editable.insert(k, Character.toString((char)i));
            int j = editable.length();
            int i1 = controller.mask.length();
            // With parentId 974 the first character is followed by the literal " TAX ", and the
            // method returns before the mask check and setRegNumText.
            if(controller.registration.state.selectedNumber.parentId == 974L && edittext.getText().length() == 1)
            {
                edittext.setText((new StringBuilder()).append(edittext.getText()).append(" TAX ").toString());
                edittext.setSelection(edittext.getText().length());
                return;
            }
            // A space in the mask at the new length starts the next group, e.g. mask "AB 123"
            // after two characters gives j = 2 and charAt(2) is a space, so the keyboard is
            // rebuilt.
            if(j < i1 && " ".equals(String.valueOf(controller.mask.charAt(j))))
            {
                Log.d("reverssss", (new StringBuilder()).append("lenEditable = ").append(j).toString());
                boolean flag;
                boolean flag1;
                // The flags skip the rebuild at position 2 of a 10-character mask for parentId 860
                // and at position 3 of a 9-character mask for parentId 980.
                if(j == 2 && i1 == 10 && controller.registration.state.selectedNumber.parentId == 860L)
                    flag = true;
                else
                    flag = false;
                if(j == 3 && i1 == 9 && controller.registration.state.selectedNumber.parentId == 980L)
                    flag1 = true;
                else
                    flag1 = false;
                if(!flag && !flag1)
                    controller.fragment.createKeyboard();
            }
        }
        // Every path that does not return early ends here, keeping the fragment's copy of the
        // number in step with the field.
        controller.fragment.setRegNumText(edittext.getText().toString());
    }

    public void onPress(int i)
    {
    }

    public void onRelease(int i)
    {
    }

    public void onText(CharSequence charsequence)
    {
    }

    public void swipeDown()
    {
    }

    public void swipeLeft()
    {
    }

    public void swipeRight()
    {
    }

    public void swipeUp()
    {
    }

    final KeyboardController controller;
}
