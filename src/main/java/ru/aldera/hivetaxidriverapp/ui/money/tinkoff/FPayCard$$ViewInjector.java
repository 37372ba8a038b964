/*
 * Binds FPayCard's view fields from a layout source and wires its two buttons. inject looks up
 * each id with findRequiredView, casts the view to the field's type and stores it on the target.
 * It also attaches ContinueClickListener to pc_continue and AddCardClickListener to pc_addcard.
 * reset clears the five bound fields, but the click listeners stay on their views.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FPayCard$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FPayCard target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pc_toolbar, "field 'vToolbar'");
    target.vToolbar = (ToolbarV1) view;
    view = finder.findRequiredView(source, R.id.pc_cardlist, "field 'vCardList'");
    target.vCardList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pc_money_placement, "field 'vMoneyPlacement'");
    target.vMoneyPlacement = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pc_money_summ, "field 'vMoneySumm'");
    target.vMoneySumm = (EditText) view;
    view = finder.findRequiredView(source, R.id.pc_continue, "field 'vContinue' and method 'onContinueClicked'");
    target.vContinue = view;
    view.setOnClickListener(
      new ContinueClickListener(target));
    // pc_addcard gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pc_addcard, "method 'onAddCardClicked'");
    view.setOnClickListener(
      new AddCardClickListener(target));
  }

  public static void reset(FPayCard target) {
    target.vToolbar = null;
    target.vCardList = null;
    target.vMoneyPlacement = null;
    target.vMoneySumm = null;
    target.vContinue = null;
  }
}
