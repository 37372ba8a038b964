/*
 * Binds FAssignetInfo's toolbar field to the R.id.taxi_toolbar view in inject and clears it in
 * reset, so the fragment holds that view only between the two calls.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FAssignetInfo$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.orderinfo.FAssignetInfo target, Object source) {
    target.toolbar = (ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1) finder.findRequiredView(source, R.id.taxi_toolbar, "field 'toolbar'");
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.orderinfo.FAssignetInfo target) {
    target.toolbar = null;
  }
}
