/*
 * Binds the map screen: inject stores the address text view from the inflated source in the
 * fragment and attaches click listeners built around the fragment to the cancel and ready buttons,
 * while reset nulls only the text view field.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FFreeRideMap$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FFreeRideMap target, Object source)
  {
    target.aaAdressValue = ((TextView)finder.findRequiredView(source, R.id.aa_adress_value, "field 'aaAdressValue'"));
    finder.<View>findRequiredView(source, R.id.aa_button_cancel, "method 'onCancel'").setOnClickListener(new MapCenterClickListener(target));
    finder.<View>findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'").setOnClickListener(new MapLocateClickListener(target));
  }
  
  public static void reset(FFreeRideMap target)
  {
    target.aaAdressValue = null;
  }
}
