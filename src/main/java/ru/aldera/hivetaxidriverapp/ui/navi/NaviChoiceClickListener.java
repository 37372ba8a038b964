/*
 * Handles a pick in the navigator choice dialog, relying on which being an index into names, the
 * same array the dialog lists, so the saved number and the shown name stay in step before the
 * dialog closes.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.DialogInterface;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.App;

/**
 * Сохраняет выбранный навигатор и показывает его название в строке настроек.
 */
class NaviChoiceClickListener implements DialogInterface.OnClickListener {
    final String[] names;
    final TextView valueView;

    NaviChoiceClickListener(String[] names, TextView valueView) {
        this.names = names;
        this.valueView = valueView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        App.settings.setNaviVersion(which);
        valueView.setText(names[which]);
        dialog.dismiss();
    }
}
