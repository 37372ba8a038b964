/*
 * Binds the pager, info button and indicator container of ANews from a view source, and wires two
 * click listeners that call back into the activity; reset clears the bound fields.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class ANews$$ViewInjector {
  public static void inject(Finder finder, final ANews target, Object source) {
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain all four ids.
    target.mViewPager = (ViewPager) finder.findRequiredView(source, R.id.news_viewpager, "field 'mViewPager'");
    View view;
    view = finder.findRequiredView(source, R.id.news_text_info, "field 'newsButton' and method 'onNewsTextInfo'");
    target.newsButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onInfoClicked();
        }
      });
    target.contPos = (LinearLayout) finder.findRequiredView(source, R.id.cont_pos, "field 'contPos'");
    view = finder.findRequiredView(source, R.id.close_news, "method 'onCloseNews'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onCloseClicked();
        }
      });
  }

  /**
   * Only the view references are dropped; the click listeners set in inject stay on their views.
   */
  public static void reset(ANews target) {
    target.mViewPager = null;
    target.newsButton = null;
    target.contPos = null;
  }
}
