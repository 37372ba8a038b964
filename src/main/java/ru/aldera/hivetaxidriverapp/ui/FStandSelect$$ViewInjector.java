/*
 * Binds the stand-selection fragment's list container and back button, and gives the back button a
 * click listener; reset clears both fields.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FStandSelect$$ViewInjector {
  public static void inject(Finder finder, final FStandSelect target, Object source) {
    target.vList = (LinearLayout) finder.findRequiredView(source, R.id.ss_list, "field 'vList'");
    View view;
    // The back view is stored and also receives a StandSelectRefreshClick listener; its
    // description names onBack.
    view = finder.findRequiredView(source, R.id.stand_select_back, "field 'vBack' and method 'onBack'");
    target.vBack = (ImageView) view;
    view.setOnClickListener(
      new StandSelectRefreshClick(
        target
      )
    );
  }

  public static void reset(FStandSelect target) {
    target.vList = null;
    target.vBack = null;
  }
}
