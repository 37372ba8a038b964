/*
 * Binds the activity's two FrameLayout fields to their layout views by id through ButterKnife, and
 * reset clears them again.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class ActivityInitPin$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin target, Object source) {
    // findRequiredView fails when the id is absent, naming the field in its message.
    target.contPin = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.ap_cont_pin, "field 'contPin'");
    target.progressFrame = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.ap_progress_frame, "field 'progressFrame'");
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin target) {
    target.contPin = null;
    target.progressFrame = null;
  }
}
