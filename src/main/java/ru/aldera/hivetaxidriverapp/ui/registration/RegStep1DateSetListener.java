/*
 * Takes the date chosen in the picker, writes it into FRegStep1 and redraws the date field. It
 * also clears the calendar field's error and sets the send button's background by the step's
 * current validity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import ru.onlinetaxicity.driver.R;

class RegStep1DateSetListener implements DatePickerDialog.OnDateSetListener
{
  final FRegStep1 step;

  RegStep1DateSetListener( FRegStep1 step )
  {
    this.step = step;
  }

  @Override
  public void onDateSet( DatePicker view, int year, int monthOfYear, int dayOfMonth )
  {
    step.year = year;
    // monthOfYear follows DatePicker and is zero-based, so January is stored as 0.
    step.month = monthOfYear;
    step.day = dayOfMonth;

    step.vScroll.scrollBy(0, 1000);
    // show selected date at text field
    step.updateDateField();
    // turn OFF error icon
    step.vCalendar.setError(null);

    // turn ON/OFF background color
    boolean state = step.validateFields(false);
    step.vSendButton.setBackgroundResource(state ? R.color.login_separator : R.color.bg_disabled_night);
  }
}
