/*
 * Click listener that forwards a click to onClose of the given TransferMoneyFinish, ignoring the
 * clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferMoneyFinishCloseListener implements View.OnClickListener { 
  final TransferMoneyFinish finish;

  TransferMoneyFinishCloseListener(TransferMoneyFinish finish) {
    this.finish = finish;
  }

  @Override
  public void onClick(View view) {
    finish.onClose();
  }
}
