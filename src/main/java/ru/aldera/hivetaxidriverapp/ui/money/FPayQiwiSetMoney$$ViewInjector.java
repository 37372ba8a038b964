/*
 * Binds FPayQiwiSetMoney's keypad screen. The amount field, the percent label and the toolbar go
 * into fields. Ten key buttons all forward to onClickKey with the pressed view, a delete button
 * forwards to onClickDel, and a send button forwards to onClickSend. reset clears only the three
 * fields, since the buttons are looked up just to attach listeners.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FPayQiwiSetMoney$$ViewInjector {
  /**
   * Each listener passes its own view p0 on, which is how onClickKey tells keys apart: it reads
   * the clicked view's tag, not its id.
   */
  public static void inject(Finder finder, final FPayQiwiSetMoney target, Object source) {
    View view;
    // The three fields are bound first; a missing id fails with the description naming the field.
    view = finder.findRequiredView(source, R.id.amount_edit_cost, "field 'amountEditCost'");
    target.amountEditCost = (EditText) view;
    view = finder.findRequiredView(source, R.id.amount_percent, "field 'amountPercent'");
    target.amountPercent = (TextView) view;
    view = finder.findRequiredView(source, R.id.qiwi_toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarV1) view;
    // The ten key ids are button1 to button9 and button11. All share one handler, so each key's
    // value must come from its tag in the layout.
    view = finder.findRequiredView(source, R.id.button1, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button2, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button3, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button4, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button5, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button6, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button7, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button8, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button9, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button11, "method 'onClickKey'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickKey(p0);
        }
      });
    // button12 goes to onClickDel instead of onClickKey, so it never appends a tag.
    view = finder.findRequiredView(source, R.id.button12, "method 'onClickDel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickDel(p0);
        }
      });
    // amount_buttonOne triggers sending of the stored amount.
    view = finder.findRequiredView(source, R.id.amount_buttonOne, "method 'onClickSend'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0) {
          target.onClickSend(p0);
        }
      });
  }

  /**
   * Buttons that only got listeners have no field, so nothing else needs clearing.
   */
  public static void reset(FPayQiwiSetMoney target) {
    target.amountEditCost = null;
    target.amountPercent = null;
    target.toolbar = null;
  }
}
