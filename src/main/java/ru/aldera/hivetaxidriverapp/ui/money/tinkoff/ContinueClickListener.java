/*
 * Forwards taps on the continue view to FPayCard.onContinueClicked on its fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

final class ContinueClickListener implements android.view.View.OnClickListener {
  final FPayCard target;

  ContinueClickListener(FPayCard target) {
    this.target = target;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onContinueClicked();
  }
}
