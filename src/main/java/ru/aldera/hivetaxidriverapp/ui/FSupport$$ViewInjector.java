/*
 * Binds the support screen's version, toolbar, owner and app-name views, and attaches separate
 * listeners to three link rows, which route to gpClicked, forumClicked and youtubeClicked. The
 * link rows are not stored, so reset clears only the four fields. A missing id fails the lookup
 * with the description string.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FSupport$$ViewInjector {
  public static void inject(Finder finder, final FSupport target, Object source) {
    target.supportVersion = (TextView) finder.findRequiredView(source, R.id.support_version, "field 'supportVersion'");
    target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.support_toolbar, "field 'toolbar'");
    target.ownerSwName = (TextView) finder.findRequiredView(source, R.id.owner_sw_name, "field 'ownerSwName'");
    target.contAppName = (TextView) finder.findRequiredView(source, R.id.cont_app_name, "field 'contAppName'");
    View view;
    // Each link row gets its own listener class that wraps the fragment; the description names the
    // method it calls.
    view = finder.findRequiredView(source, R.id.support_gp, "method 'gpClicked'");
    view.setOnClickListener(
      new SupportFirstClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.support_forum, "method 'forumClicked'");
    view.setOnClickListener(
      new SupportSecondClick(
        target
      )
    );
    view = finder.findRequiredView(source, R.id.support_youtube, "method 'youtubeClicked'");
    view.setOnClickListener(
      new SupportThirdClick(
        target
      )
    );
  }

  public static void reset(FSupport target) {
    target.supportVersion = null;
    target.toolbar = null;
    target.ownerSwName = null;
    target.contAppName = null;
  }
}
