/*
 * Wires the views of the vehicle step to the target fragment. inject looks up each required view
 * by id in source, casts it to the widget type of the matching field on target and stores it. It
 * also attaches a click listener built around target to seven of those views and to four frame
 * views that get no field. reset clears the fourteen stored fields again but leaves the listeners
 * on the views, so inject must run before any of those fields are read.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FRegStep2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.registration.FRegStep2 target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when source has no
    // view with that id, so a layout missing any of these ids stops injection at that point.
    view = finder.findRequiredView(source, R.id.activity_keyboardview, "field 'activityKeyboardview'");
    target.activityKeyboardview = (LinearLayout) view;
    // This view, both flag images and the plate image each get a listener instance of their own,
    // although their descriptions name the same handler.
    view = finder.findRequiredView(source, R.id.blok_edit_click, "field 'blokEditClick' and method 'setNewMask'");
    target.blokEditClick = (LinearLayout) view;
    view.setOnClickListener(
      new RegStep2ButtonOneListener(target)
    );
    view = finder.findRequiredView(source, R.id.image_flag, "field 'image_flag' and method 'setNewMask'");
    target.image_flag = (ImageView) view;
    view.setOnClickListener(
      new RegStep2ButtonFourListener(target)
    );
    view = finder.findRequiredView(source, R.id.step_two_year, "field 'stepTwoYear'");
    target.stepTwoYear = (Spinner) view;
    view = finder.findRequiredView(source, R.id.step_two_brands, "field 'stepTwoBrands'");
    target.stepTwoBrands = (TextView) view;
    view = finder.findRequiredView(source, R.id.step_two_models, "field 'stepTwoModels'");
    target.stepTwoModels = (TextView) view;
    view = finder.findRequiredView(source, R.id.step_two_colors, "field 'stepTwoColors'");
    target.stepTwoColors = (TextView) view;
    // The plate field is stored and also gets a click listener; its editor-action listener is set
    // by the fragment after injection.
    view = finder.findRequiredView(source, R.id.step_two_reg_num, "field 'stepTwoRegNum' and method 'initEdit'");
    target.stepTwoRegNum = (EditText) view;
    view.setOnClickListener(
      new RegStep2ButtonFiveListener(target)
    );
    view = finder.findRequiredView(source, R.id.step_two_body_types, "field 'stepTwoBodyTypes'");
    target.stepTwoBodyTypes = (TextView) view;
    view = finder.findRequiredView(source, R.id.send_step_two_button, "field 'sendStepTwoButton' and method 'sendStepTwoButton'");
    target.sendStepTwoButton = (Button) view;
    view.setOnClickListener(
      new RegStep2ButtonSixListener(target)
    );
    view = finder.findRequiredView(source, R.id.step_two_scroll, "field 'stepTwoScroll'");
    target.stepTwoScroll = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.text_step_two_reg_num, "field 'textStepTwoRegNum' and method 'focusEdit'");
    target.textStepTwoRegNum = (TextView) view;
    view.setOnClickListener(
      new RegStep2ButtonSevenListener(target)
    );
    view = finder.findRequiredView(source, R.id.activity_image_flag, "field 'activityImageFlag' and method 'setNewMask'");
    target.activityImageFlag = (ImageView) view;
    view.setOnClickListener(
      new RegStep2ButtonEightListener(target)
    );
    view = finder.findRequiredView(source, R.id.activity_reg_num_image, "field 'activityRegNumImage' and method 'setNewMask'");
    target.activityRegNumImage = (ImageView) view;
    view.setOnClickListener(
      new RegStep2ButtonNineListener(target)
    );
    // The four list-frame views are looked up only to attach listeners; no field holds them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.step_two_brands_frame, "method 'onStepTwoBrandsFrame'");
    view.setOnClickListener(
      new RegStep2ButtonTenListener(target)
    );
    view = finder.findRequiredView(source, R.id.step_two_models_frame, "method 'onStepTwoModelsFrame'");
    view.setOnClickListener(
      new RegStep2ButtonElevenListener(target)
    );
    view = finder.findRequiredView(source, R.id.step_two_colors_frame, "method 'onStepTwoColorsFrame'");
    view.setOnClickListener(
      new RegStep2ButtonTwoListener(target)
    );
    view = finder.findRequiredView(source, R.id.step_two_body_types_frame, "method 'onStepTwoBodyTypesFrame'");
    view.setOnClickListener(
      new RegStep2ButtonThreeListener(target)
    );
  }

  /**
   * Writes null to every field inject assigned, so the fragment keeps no views once its view is
   * torn down; it only writes nulls, so running it twice does no harm.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.registration.FRegStep2 target) {
    target.activityKeyboardview = null;
    target.blokEditClick = null;
    target.image_flag = null;
    target.stepTwoYear = null;
    target.stepTwoBrands = null;
    target.stepTwoModels = null;
    target.stepTwoColors = null;
    target.stepTwoRegNum = null;
    target.stepTwoBodyTypes = null;
    target.sendStepTwoButton = null;
    target.stepTwoScroll = null;
    target.textStepTwoRegNum = null;
    target.activityImageFlag = null;
    target.activityRegNumImage = null;
  }
}
