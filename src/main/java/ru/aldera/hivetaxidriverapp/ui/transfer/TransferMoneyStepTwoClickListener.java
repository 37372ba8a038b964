/*
 * Click listener that forwards a click to onClickContinue of the given TransferMoneyStepTwo,
 * ignoring the clicked view.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

final class TransferMoneyStepTwoClickListener implements View.OnClickListener { 
  final TransferMoneyStepTwo stepTwo;

  TransferMoneyStepTwoClickListener(TransferMoneyStepTwo stepTwo) {
    this.stepTwo = stepTwo;
  }

  @Override
  public void onClick(View view) {
    stepTwo.onClickContinue();
  }
}
