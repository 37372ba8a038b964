/*
 * Binds the options screen: inject stores the container that option rows are added to and attaches
 * click listeners built around the fragment to the ready and cancel buttons, while reset clears
 * the container field but leaves the listeners in place.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FFreeRideOptions$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FFreeRideOptions target, Object source)
  {
    target.optionsList = ((LinearLayout)finder.findRequiredView(source, R.id.options_list, "field 'optionsList'"));
    finder.<View>findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'").setOnClickListener(new OptionsConfirmClickListener(target));
    finder.<View>findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'").setOnClickListener(new OptionsCancelClickListener(target));
  }
  
  public static void reset(FFreeRideOptions target)
  {
    target.optionsList = null;
  }
}
