/*
 * Click listener that forwards a click to onClickContinue of the given TransferMoneyStepOne,
 * ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferMoneyStepOneClickListener implements View.OnClickListener { 
  final TransferMoneyStepOne stepOne;

  TransferMoneyStepOneClickListener(TransferMoneyStepOne stepOne) {
    this.stepOne = stepOne;
  }

  @Override
  public void onClick(View view) {
    stepOne.onClickContinue();
  }
}
