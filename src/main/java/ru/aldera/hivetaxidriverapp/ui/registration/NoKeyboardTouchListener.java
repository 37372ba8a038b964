/*
 * Lets an EditText take touches, such as cursor placement, while its input type is TYPE_NULL,
 * which keeps the soft keyboard from opening for that touch. The real input type is put back right
 * after. The view passed in must be an EditText or the cast fails.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class NoKeyboardTouchListener implements View.OnTouchListener
{
  final KeyboardController keyboard;

  NoKeyboardTouchListener( KeyboardController keyboard )
  {
    this.keyboard = keyboard;
  }

  @Override
  public boolean onTouch( View v, MotionEvent event )
  {
    EditText editText = (EditText) v;
    // NOTE: input type is cleared while the touch is handled, then restored
    int typeNum = editText.getInputType();
    editText.setInputType(InputType.TYPE_NULL);
    editText.onTouchEvent(event);
    editText.setInputType(typeNum);
    // Returning true consumes the touch, so it is not handled a second time by the view's normal
    // dispatch.
    return true;
  }
}
