/*
 * Binds the address-list screen's views: inject finds the route list, the start-address text, the
 * finish-address hint and the ready and cancel buttons in the inflated source by resource ID,
 * stores the three views in the fragment's fields and attaches a click listener built around the
 * fragment to each button, while reset clears those fields afterwards.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FFreeRideAdress$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, FFreeRideAdress target, Object source)
  {
    target.recyclerView = ((RecyclerView)finder.findRequiredView(source, R.id.aa_list, "field 'recyclerView'"));
    target.startAdress = ((TextView)finder.findRequiredView(source, R.id.start_adress, "field 'startAdress'"));
    target.infoFinishAdress = ((TextView)finder.findRequiredView(source, R.id.info_finish_adress, "field 'infoFinishAdress'"));
    finder.<View>findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'").setOnClickListener(new AddressConfirmClickListener(target));
    finder.<View>findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'").setOnClickListener(new AddressCancelClickListener(target));
  }
  
  /**
   * Clears only the three view fields; the click listeners set by inject stay on the buttons.
   */
  public static void reset(FFreeRideAdress target)
  {
    target.recyclerView = null;
    target.startAdress = null;
    target.infoFinishAdress = null;
  }
}
