/*
 * Binds ActivityWork's drawer layout, progress frame and map layer by resource id. inject looks
 * each one up in the given source through the finder and casts the drawer to DrawerLayout. reset
 * sets the same three fields back to null.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class ActivityWork$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.ActivityWork target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_drawer_layout, "field 'workDrawerLayout'");
    target.workDrawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.work_progress_frame, "field 'progressFrame'");
    target.progressFrame = view;
    view = finder.findRequiredView(source, R.id.work_map_layer, "field 'mapLayer'");
    target.mapLayer = view;
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.ActivityWork target) {
    target.workDrawerLayout = null;
    target.progressFrame = null;
    target.mapLayer = null;
  }
}
