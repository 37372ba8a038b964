/*
 * Connects FNavigationDrawer to its layout: inject looks up each required view in source, casts it
 * into the matching field and attaches PrivacyPolicyClickListener to the privacy policy view. The
 * string given with each lookup names the field or method for the error ButterKnife raises when a
 * required view is missing.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FNavigationDrawer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.menu.FNavigationDrawer target, Object source) {
    target.lmenuIconId = (android.widget.ImageView) finder.findRequiredView(source, R.id.lmenu_icon_id, "field 'lmenuIconId'");
    target.lmenuId = (android.widget.TextView) finder.findRequiredView(source, R.id.lmenu_id, "field 'lmenuId'");
    target.lmenuStatus = (android.widget.TextView) finder.findRequiredView(source, R.id.lmenu_status, "field 'lmenuStatus'");
    target.lmenuList = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.lmenu_list, "field 'lmenuList'");
    target.lmenuVersion = (android.widget.TextView) finder.findRequiredView(source, R.id.lmenu_version, "field 'lmenuVersion'");
    ((android.view.View) finder.findRequiredView(source, R.id.privacy_policy, "method 'onPrivacyPolicy'")).setOnClickListener(
      new PrivacyPolicyClickListener(target));
  }

  /**
   * Only the five field references are dropped; the privacy policy listener stays on its view.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.menu.FNavigationDrawer target) {
    target.lmenuIconId = null;
    target.lmenuId = null;
    target.lmenuStatus = null;
    target.lmenuList = null;
    target.lmenuVersion = null;
  }
}
