/*
 * Forwards taps on the add-card view to FPayCard.onAddCardClicked on the fragment it was built
 * with.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

final class AddCardClickListener implements android.view.View.OnClickListener {
  final FPayCard target;

  AddCardClickListener(FPayCard target) {
    this.target = target;
  }

  @Override
  public void onClick(android.view.View view) {
    target.onAddCardClicked();
  }
}
