/*
 * Click handler that forwards any click on its view to the filter holder's first-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class FilterFirstClickListener implements View.OnClickListener {
    final AMoneyList$HFilter filter;

    FilterFirstClickListener(AMoneyList$HFilter filter) {
        this.filter = filter;
    }

    public void onClick(View view) {
        this.filter.onTab1Clicked();
    }
}
