/*
 * Click handler for a view in the number dialog that closes the helper's dialog without changing
 * the selection.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final RegNumberDialogHelper helper;

    DismissDialogListener(RegNumberDialogHelper regnumberdialoghelper) {
        super();
        helper = regnumberdialoghelper;
    }

    public void onClick(View view) {
        helper.dialog.dismiss();
    }
}
