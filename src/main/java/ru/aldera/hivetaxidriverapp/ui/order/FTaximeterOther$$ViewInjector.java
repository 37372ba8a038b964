/*
 * Binds the views of an FTaximeterOther layout to that fragment's fields and attaches its click
 * handlers, looking each id up in the source through a ButterKnife Finder. inject must run before
 * the fragment reads the five view fields. reset nulls those five fields and leaves the listeners
 * attached to the views.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FTaximeterOther$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FTaximeterOther target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method for that failure message.
    view = finder.findRequiredView(source, R.id.t_o_add_adress, "field 'emptyView' and method 'onAddAdress'");
    target.emptyView = view;
    // This view is both stored as emptyView and wired to onAddAdress, so the field and the click
    // share one lookup.
    view.setOnClickListener(new OtherTaximeterAddAddressClickListener(target));
    target.icAddAddress = (ImageView) finder.findRequiredView(source, R.id.ic_add_address, "field 'icAddAddress'");
    target.addAddressValue = (TextView) finder.findRequiredView(source, R.id.ic_add_address_value, "field 'addAddressValue'");
    target.imageOtherLamp = (ImageView) finder.findRequiredView(source, R.id.ic_image_other_lamp, "field 'imageOtherLamp'");
    target.exemptText = (TextView) finder.findRequiredView(source, R.id.t_other_exempt_taximeter_text, "field 'exemptText'");
    // Views bound only for clicks are never stored on the target, so reset has nothing to clear
    // for them.
    finder.<View>findRequiredView(source, R.id.t_other_add_point, "method 'onAddPoint'").setOnClickListener(new OtherTaximeterAddPointClickListener(target));
    finder.<View>findRequiredView(source, R.id.t_o_show_taximeter, "method 'onShowTaximeter'").setOnClickListener(new OtherTaximeterShowTaximeterClickListener(target));
    finder.<View>findRequiredView(source, R.id.t_o_finish_taximeter, "method 'onFinishClicked'").setOnClickListener(new OtherTaximeterFinishClickListener(target));
    finder.<View>findRequiredView(source, R.id.t_o_exempt_taximeter, "method 'onExemptClicked'").setOnClickListener(new OtherTaximeterExemptClickListener(target));
    finder.<View>findRequiredView(source, R.id.t_o_show_order_info, "method 'onShowOrderWorkInfo'").setOnClickListener(new OtherTaximeterShowOrderInfoClickListener(target));
    finder.<View>findRequiredView(source, R.id.t_o_show_navi, "method 'onShowNavi'").setOnClickListener(new OtherTaximeterShowNaviClickListener(target));
  }

  /**
   * Clears exactly the five fields that inject assigned.
   */
  public static void reset(FTaximeterOther target) {
    target.emptyView = null;
    target.icAddAddress = null;
    target.addAddressValue = null;
    target.imageOtherLamp = null;
    target.exemptText = null;
  }
}
