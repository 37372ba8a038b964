/*
 * Confirms a choice in the number dialog: the chosen dictionary item becomes the selected number
 * in the activity state, step 2 is shown, and only then is the dialog dismissed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryItem;

class CountryConfirmListener implements View.OnClickListener {
    final RegNumberDialogHelper helper;
    final DictionaryItem country;

    CountryConfirmListener(RegNumberDialogHelper regnumberdialoghelper, DictionaryItem dictionaryitem) {
        super();
        helper = regnumberdialoghelper;
        country = dictionaryitem;
    }

    public void onClick(View view) {
        helper.activity.state.selectedNumber = country;
        helper.activity.showStep2(-1, true);
        helper.dialog.dismiss();
    }
}
