/*
 * Opens FRegStep1's date picker whenever its view gains focus; losing focus does nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

class RegStep1FocusListener implements View.OnFocusChangeListener
{
  final FRegStep1 step;

  RegStep1FocusListener( FRegStep1 step )
  {
    this.step = step;
  }

  @Override
  public void onFocusChange( View v, boolean hasFocus )
  {
    if( hasFocus )
    {
      // show popup calendar
      step.datePicker.show();
    }
  }
}
