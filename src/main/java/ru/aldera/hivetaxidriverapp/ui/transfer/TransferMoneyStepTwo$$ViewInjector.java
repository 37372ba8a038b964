/*
 * Binds a TransferMoneyStepTwo to its layout through ButterKnife's Finder. inject looks up four
 * required views by id into the fragment's fields and wires the continue button to onClickContinue
 * through a TransferMoneyStepTwoClickListener. reset undoes only the field part.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class TransferMoneyStepTwo$$ViewInjector {
  public static void inject(Finder finder, final ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepTwo target, Object source) {
    target.fioView = (TextView) finder.findRequiredView(source, R.id.f_transfer_name, "field 'fioView'");
    target.bortView = (TextView) finder.findRequiredView(source, R.id.f_transfer_bort, "field 'bortView'");
    target.summView = (TextView) finder.findRequiredView(source, R.id.f_transfer_summ, "field 'summView'");
    target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.transfer_toolbar, "field 'toolbar'");
    finder.<View>findRequiredView(source, R.id.f_transfer_continue, "method 'onClickContinue'").setOnClickListener(
      new TransferMoneyStepTwoClickListener(target)
    );
  }

  /**
   * Nulls the four view fields but leaves the click listener on the button, which still holds the
   * fragment.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepTwo target) {
    target.fioView = null;
    target.bortView = null;
    target.summView = null;
    target.toolbar = null;
  }
}
