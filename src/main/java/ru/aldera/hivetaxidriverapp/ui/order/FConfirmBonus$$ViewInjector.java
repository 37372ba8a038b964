package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

/**
 * Binds the toolbar, amount field and currency label of FConfirmBonus, and attaches decline and
 * accept listener objects built with the fragment to two buttons; reset clears the three bound
 * views.
 */
public class FConfirmBonus$$ViewInjector {
  public static void inject(Finder finder, final FConfirmBonus target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description naming the field or
    // method.
    view = finder.findRequiredView(source, R.id.cb_toolbar, "field 'vToolbar'");
    target.vToolbar = (Toolbar) view;

    view = finder.findRequiredView(source, R.id.cb_money, "field 'vMoney'");
    target.vMoney = (EditText) view;

    view = finder.findRequiredView(source, R.id.cb_rub, "field 'vRub'");
    target.vRub = (TextView) view;

    // The two buttons are looked up only for their listeners and are not stored in fields.
    view = finder.findRequiredView(source, R.id.cb_button_decline, "method 'onButtonDeclineClicked'");
    view.setOnClickListener(new ConfirmBonusDeclineClickListener(target));

    view = finder.findRequiredView(source, R.id.cb_button_accept, "method 'onButtonAcceptClicked'");
    view.setOnClickListener(new ConfirmBonusAcceptClickListener(target));
  }

  public static void reset(FConfirmBonus target) {
    target.vToolbar = null;
    target.vMoney = null;
    target.vRub = null;
  }
}
