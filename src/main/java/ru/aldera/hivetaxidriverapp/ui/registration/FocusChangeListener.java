/*
 * Forwards focus changes of a bound field to the keyboard controller: gaining focus shows and
 * enables the custom keyboard for that view, losing it hides and disables it.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

class FocusChangeListener
    implements android.view.View.OnFocusChangeListener
{

    FocusChangeListener(KeyboardController keyboardcontroller)
    {
        controller = keyboardcontroller;
    }

    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
        {
            controller.onFocusGained(view);
            return;
        } else
        {
            controller.onFocusLost();
            return;
        }
    }

    final KeyboardController controller;
}
