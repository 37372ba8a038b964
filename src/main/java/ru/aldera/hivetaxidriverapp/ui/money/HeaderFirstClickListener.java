/*
 * Click handler that forwards clicks to the header holder's add-balance action, ignoring which
 * view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class HeaderFirstClickListener implements View.OnClickListener {
    final AMoneyList$HHeader header;

    HeaderFirstClickListener(AMoneyList$HHeader header) {
        this.header = header;
    }

    public void onClick(View view) {
        this.header.onAddBalance();
    }
}
