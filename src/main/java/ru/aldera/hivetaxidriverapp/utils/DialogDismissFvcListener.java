/*
 * Click handler that only dismisses the dialog it was given; showFvcDialog uses it for its OK
 * button.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissFvcListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissFvcListener(Dialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
