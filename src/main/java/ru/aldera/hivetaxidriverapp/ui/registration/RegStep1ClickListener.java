/*
 * Forwards each click to FRegStep1.sendStepOne on the step it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class RegStep1ClickListener implements View.OnClickListener
{
  final FRegStep1 step;

  RegStep1ClickListener( FRegStep1 step )
  {
    this.step = step;
  }

  @Override
  public void onClick( View v )
  {
    step.sendStepOne();
  }
}
