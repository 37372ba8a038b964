/*
 * Connects FOptionDrawer to its layout: inject finds each required view in source and stores it in
 * the matching field, and reset sets all eight fields back to null. Two views both fill a field
 * and receive a click listener: the call-client icon gets CallClientClickListener and the
 * dispatcher icon gets OptionDrawerClickListener, which is why the local view is reused for them.
 * Each lookup's description names the field and method, used in ButterKnife's error when the view
 * is missing.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FOptionDrawer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.menu.FOptionDrawer target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.option_call_client_icon, "field 'optionCallClientIcon' and method 'onCallClientClicked'");
    target.optionCallClientIcon = (android.widget.ImageView) view;
    view.setOnClickListener(
      new CallClientClickListener(target));
    target.optionCallClient = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.option_call_client, "field 'optionCallClient'");
    view = finder.findRequiredView(source, R.id.option_call_disp_icon, "field 'optionCallDispIcon' and method 'onCallDispClicked'");
    target.optionCallDispIcon = (android.widget.ImageView) view;
    view.setOnClickListener(
      new OptionDrawerClickListener(target));
    target.optionCallDispText = (android.widget.TextView) finder.findRequiredView(source, R.id.option_call_disp_text, "field 'optionCallDispText'");
    target.optionCallDisp = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.option_call_disp, "field 'optionCallDisp'");
    target.optionCallSosIcon = (android.widget.ImageView) finder.findRequiredView(source, R.id.option_call_sos_icon, "field 'optionCallSosIcon'");
    target.optionCallSos = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.option_call_sos, "field 'optionCallSos'");
    target.optionCallClientText = (android.widget.TextView) finder.findRequiredView(source, R.id.option_call_client_text, "field 'optionCallClientText'");
  }

  /**
   * Only the references are dropped; the click listeners stay on their views.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.menu.FOptionDrawer target) {
    target.optionCallClientIcon = null;
    target.optionCallClient = null;
    target.optionCallDispIcon = null;
    target.optionCallDispText = null;
    target.optionCallDisp = null;
    target.optionCallSosIcon = null;
    target.optionCallSos = null;
    target.optionCallClientText = null;
  }
}
