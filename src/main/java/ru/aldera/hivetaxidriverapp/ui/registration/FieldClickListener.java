/*
 * Routes a tap on a bound field to the keyboard controller, so tapping a field that already has
 * focus still brings up the custom keyboard.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

class FieldClickListener
    implements android.view.View.OnClickListener
{

    FieldClickListener(KeyboardController keyboardcontroller)
    {
        controller = keyboardcontroller;
    }

    public void onClick(View view)
    {
        controller.onFocusGained(view);
    }

    final KeyboardController controller;
}
