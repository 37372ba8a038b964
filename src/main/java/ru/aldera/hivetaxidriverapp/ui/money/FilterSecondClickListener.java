/*
 * Click handler that forwards any click on its view to the filter holder's second-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class FilterSecondClickListener implements View.OnClickListener {
    final AMoneyList$HFilter filter;

    FilterSecondClickListener(AMoneyList$HFilter filter) {
        this.filter = filter;
    }

    public void onClick(View view) {
        this.filter.onTab2Clicked();
    }
}
