/*
 * Binds each view field of FOrderWorkFinishTotal by resource id through ButterKnife's Finder and
 * wires the edit and restore buttons to the fragment's click handlers. reset nulls the same fields
 * afterwards, so the fragment keeps no references to a layout that has been torn down. inject must
 * run before the fragment reads any of these fields. findRequiredView fails when an id is absent
 * from the layout, and the quoted string names the field and method in that error.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import ru.aldera.hivetaxidriverapp.ui.views.EditOwftMoney;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkFinishTotal$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkFinishTotal target, Object source) {
    // The cast assumes the layout declares owft_money as an EditOwftMoney; any other type fails
    // with ClassCastException at bind time rather than later.
    target.owftMoney = (EditOwftMoney) finder.findRequiredView(source, R.id.owft_money, "field 'owftMoney'");
    // view is reused for each element that needs both a field assignment and a click listener, so
    // the lookup happens once per id.
    View view;
    view = finder.findRequiredView(source, R.id.owft_edit_button, "field 'owftEditButton' and method 'onEditButtonClicked'");
    target.owftEditButton = (ImageView) view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
    // double tap calls onEditButtonClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // target is declared final so this anonymous listener can capture it; the click is
          // routed to the fragment's method, not handled here.
          target.onEditButtonClicked();
        }
      });
    target.owftCorrectSumm = (TextView) finder.findRequiredView(source, R.id.owft_correct_summ, "field 'owftCorrectSumm'");
    view = finder.findRequiredView(source, R.id.owft_restore_button, "field 'owftRestoreButton' and method 'onRestoreButtonClicked'");
    target.owftRestoreButton = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onRestoreButtonClicked();
        }
      });
    target.ioBeznalIcon = (ImageView) finder.findRequiredView(source, R.id.io_beznal_icon, "field 'ioBeznalIcon'");
    target.owftCorrectPlace = (LinearLayout) finder.findRequiredView(source, R.id.owft_correct_place, "field 'owftCorrectPlace'");
    target.owftMinimumSumm = (TextView) finder.findRequiredView(source, R.id.owft_minimum_summ, "field 'owftMinimumSumm'");
    target.owftNal = (TextView) finder.findRequiredView(source, R.id.owft_nal, "field 'owftNal'");
    target.owftNalValue = (TextView) finder.findRequiredView(source, R.id.owft_nal_value, "field 'owftNalValue'");
    target.owftBonus = (TextView) finder.findRequiredView(source, R.id.owft_bonus, "field 'owftBonus'");
    target.owftBonusValue = (TextView) finder.findRequiredView(source, R.id.owft_bonus_value, "field 'owftBonusValue'");
    target.owftTotalValue = (TextView) finder.findRequiredView(source, R.id.owft_total_value, "field 'owftTotalValue'");
    // owftBonusSeparator is typed as a plain View in the fragment, so no cast is needed.
    target.owftBonusSeparator = finder.findRequiredView(source, R.id.owft_bonus_separator, "field 'owftBonusSeparator'");
    target.owftMoneyContainer = (LinearLayout) finder.findRequiredView(source, R.id.owft_money_container, "field 'owftMoneyContainer'");
    target.owftBonusContainer = (LinearLayout) finder.findRequiredView(source, R.id.owft_bonus_container, "field 'owftBonusContainer'");
    target.owftTotalContainer = (LinearLayout) finder.findRequiredView(source, R.id.owft_total_container, "field 'owftTotalContainer'");
  }

  /**
   * Clears every field that inject assigned, so views of a destroyed layout are not held; the
   * click listeners remain attached to the views themselves.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkFinishTotal target) {
    target.owftMoney = null;
    target.owftEditButton = null;
    target.owftCorrectSumm = null;
    target.owftRestoreButton = null;
    target.ioBeznalIcon = null;
    target.owftCorrectPlace = null;
    target.owftMinimumSumm = null;
    target.owftNal = null;
    target.owftNalValue = null;
    target.owftBonus = null;
    target.owftBonusValue = null;
    target.owftTotalValue = null;
    target.owftBonusSeparator = null;
    target.owftMoneyContainer = null;
    target.owftBonusContainer = null;
    target.owftTotalContainer = null;
  }
}
