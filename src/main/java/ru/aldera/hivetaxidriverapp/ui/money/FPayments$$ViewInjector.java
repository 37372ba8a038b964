/*
 * Binds FPayments' payment list and toolbar into fields and clears both in reset. Each id must be
 * present in the inflated layout, or findRequiredView fails.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FPayments$$ViewInjector {
  public static void inject(Finder finder, final FPayments target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payments_list_view, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.fphome_toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarV1) view;
  }

  public static void reset(FPayments target) {
    target.listView = null;
    target.toolbar = null;
  }
}
