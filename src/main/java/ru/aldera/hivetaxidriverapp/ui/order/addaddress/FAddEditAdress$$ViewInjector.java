/*
 * Binds FAddEditAdress to its layout: finds the list and the start-address text by id, failing if
 * either is absent, and wires the ready and cancel buttons to listeners that call the fragment.
 * reset clears only the two view fields, while the click listeners remain set on their views.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FAddEditAdress$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.addaddress.FAddEditAdress target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.aa_list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.start_adress, "field 'startAdress'");
    target.startAdress = (TextView) view;
    view = finder.findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'");
    // The ready button is routed to the fragment through AddEditAdressClickListener.
    view.setOnClickListener(new AddEditAdressClickListener(target));
    view = finder.findRequiredView(source, R.id.aa_button_cancel, "method 'onButtonCancel'");
    view.setOnClickListener(new AddEditAdressCancelListener(target));
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.addaddress.FAddEditAdress target) {
    target.recyclerView = null;
    target.startAdress = null;
  }
}
