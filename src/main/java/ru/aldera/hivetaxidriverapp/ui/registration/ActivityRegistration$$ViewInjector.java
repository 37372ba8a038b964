/*
 * Binds the views of an ActivityRegistration from a source: inject looks up the progress overlay
 * and the title by id, failing if either is absent. It also routes debounced clicks on the toolbar
 * back view to the activity's onBackPressed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class ActivityRegistration$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration target, Object source) {
    target.vProgressBar = (FrameLayout) finder.findRequiredView(source, R.id.reg_progressbar, "field 'vProgressBar'");
    target.vTitle = (TextView) finder.findRequiredView(source, R.id.reg_title, "field 'vTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.reg_toolbar_back, "method 'onBackPressed'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackPressed();
        }
      });
  }

  /**
   * Only the two field references are dropped; the click listener set in inject stays on its view.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration target) {
    target.vProgressBar = null;
    target.vTitle = null;
  }
}
