/*
 * Click handler that forwards clicks to the header holder's transfer-balance action, ignoring
 * which view was clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

final class HeaderSecondClickListener implements View.OnClickListener {
    final AMoneyList$HHeader header;

    HeaderSecondClickListener(AMoneyList$HHeader header) {
        this.header = header;
    }

    public void onClick(View view) {
        this.header.onTransferBalance();
    }
}
