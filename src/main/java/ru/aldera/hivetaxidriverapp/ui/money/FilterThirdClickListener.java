/*
 * Click handler that forwards any click on its view to the filter holder's third-tab method.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class FilterThirdClickListener implements View.OnClickListener {
    final AMoneyList$HFilter filter;

    FilterThirdClickListener(AMoneyList$HFilter filter) {
        this.filter = filter;
    }

    public void onClick(View view) {
        this.filter.onTab3Clicked();
    }
}
