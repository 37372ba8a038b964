/*
 * Click listener that forwards a click to onSendSumm of the TransferMoneyErrorBalanse it was built
 * with; the clicked view is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferMoneyErrorBalanseCancelListener implements View.OnClickListener { 
  final TransferMoneyErrorBalanse balanse;

  TransferMoneyErrorBalanseCancelListener(TransferMoneyErrorBalanse balanse) {
    this.balanse = balanse;
  }

  @Override
  public void onClick(View view) {
    balanse.onSendSumm();
  }
}
