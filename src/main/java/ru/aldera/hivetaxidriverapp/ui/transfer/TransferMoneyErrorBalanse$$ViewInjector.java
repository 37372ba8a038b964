/*
 * Binds the info text of TransferMoneyErrorBalanse to fTransferInfo and wires the cancel and send
 * buttons to onCancel and onSendSumm through click listeners. findRequiredView fails with the
 * quoted description if an id is missing from the layout. reset clears only the field, so the
 * listeners stay on the buttons.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class TransferMoneyErrorBalanse$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TransferMoneyErrorBalanse target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.f_transfer_info, "field 'fTransferInfo'");
    target.fTransferInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.f_transfer_cancel, "method 'onCancel'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.f_transfer_send_summ, "method 'onSendSumm'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View clicked) {
          target.onSendSumm();
        }
      });
  }

  public static void reset(TransferMoneyErrorBalanse target) {
    target.fTransferInfo = null;
  }
}
