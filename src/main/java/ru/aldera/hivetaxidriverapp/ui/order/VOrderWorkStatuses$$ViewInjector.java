/*
 * Binds and releases the ten stage views of a VOrderWorkStatuses. ButterKnife.inject(this) in that
 * view's initViews reaches inject, which looks up five ImageView icons and five VCircleProgressbar
 * rings by id in source through the Finder and casts each into the matching target field. reset
 * sets the same ten fields back to null so the target stops holding the views.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.VCircleProgressbar;
import ru.onlinetaxicity.driver.R;

public class VOrderWorkStatuses$$ViewInjector {
  public static void inject(Finder finder, final VOrderWorkStatuses target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted field description
    // goes into that error. Each cast expects the layout to declare the view with the field's
    // type, or a ClassCastException follows.
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage1_icon, "field 'vOrderWorkStatStage1Icon'");
    target.vOrderWorkStatStage1Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage2_icon, "field 'vOrderWorkStatStage2Icon'");
    target.vOrderWorkStatStage2Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage3_icon, "field 'vOrderWorkStatStage3Icon'");
    target.vOrderWorkStatStage3Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage4_icon, "field 'vOrderWorkStatStage4Icon'");
    target.vOrderWorkStatStage4Icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage5_icon, "field 'vOrderWorkStatStage5Icon'");
    target.vOrderWorkStatStage5Icon = (ImageView) view;
    // The rings are looked up the same way, stages 1 to 5 in order, and each id must resolve to a
    // VCircleProgressbar.
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage1_progress, "field 'vOrderWorkStatStage1Progress'");
    target.vOrderWorkStatStage1Progress = (VCircleProgressbar) view;
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage2_progress, "field 'vOrderWorkStatStage2Progress'");
    target.vOrderWorkStatStage2Progress = (VCircleProgressbar) view;
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage3_progress, "field 'vOrderWorkStatStage3Progress'");
    target.vOrderWorkStatStage3Progress = (VCircleProgressbar) view;
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage4_progress, "field 'vOrderWorkStatStage4Progress'");
    target.vOrderWorkStatStage4Progress = (VCircleProgressbar) view;
    view = finder.findRequiredView(source, R.id.v_order_work_stat_stage5_progress, "field 'vOrderWorkStatStage5Progress'");
    target.vOrderWorkStatStage5Progress = (VCircleProgressbar) view;
  }

  /**
   * Nulls exactly the fields that inject set, in the same order. After this, calling updateStages
   * would hit a NullPointerException until inject runs again.
   */
  public static void reset(VOrderWorkStatuses target) {
    target.vOrderWorkStatStage1Icon = null;
    target.vOrderWorkStatStage2Icon = null;
    target.vOrderWorkStatStage3Icon = null;
    target.vOrderWorkStatStage4Icon = null;
    target.vOrderWorkStatStage5Icon = null;
    target.vOrderWorkStatStage1Progress = null;
    target.vOrderWorkStatStage2Progress = null;
    target.vOrderWorkStatStage3Progress = null;
    target.vOrderWorkStatStage4Progress = null;
    target.vOrderWorkStatStage5Progress = null;
  }
}
