/*
 * Binds the amount field, the recipient field and the toolbar of TransferMoneyStepOne, and routes
 * clicks on the continue button to onClickContinue. Each lookup uses findRequiredView, which fails
 * with the quoted field or method description if the id is absent. reset nulls the three fields
 * but leaves the click listener attached.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class TransferMoneyStepOne$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransferMoneyStepOne target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_transfer_summ, "field 'fTransferSumm'");
    target.fTransferSumm = (EditText) view;
    view = finder.findRequiredView(source, R.id.f_transfer_drivers, "field 'fTransferDrivers'");
    target.fTransferDrivers = (EditText) view;
    view = finder.findRequiredView(source, R.id.transfer_toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarV1) view;
    view = finder.findRequiredView(source, R.id.f_transfer_continue, "method 'onClickContinue'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onClickContinue();
        }
      });
  }

  public static void reset(TransferMoneyStepOne target) {
    target.fTransferSumm = null;
    target.fTransferDrivers = null;
    target.toolbar = null;
  }
}
