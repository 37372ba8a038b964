/*
 * Highlights the checked cost option in a radio group. The editor's defoltRadiogroupCost field
 * holds the id of the button currently shown as selected, and each change moves the highlight from
 * that button to the new one. That field must already hold the id of a button in this group before
 * the first change.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.graphics.Typeface;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import ru.aldera.hivetaxidriverapp.App;
import ru.onlinetaxicity.driver.R;

class RadarEditorRadioListener implements RadioGroup.OnCheckedChangeListener {

    final FRadarEditor editor;

    RadarEditorRadioListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // The old button must be restyled before defoltRadiogroupCost is overwritten, otherwise its id
        // would be lost.
        RadioButton rb = ((RadioButton) radioGroup.findViewById(editor.defoltRadiogroupCost));
        // selectByTheme picks the normal text colour for the day or night theme, so the unselected
        // button matches the rest of the screen.
        rb.setTextColor(editor.getColorById(App.settings.selectByTheme(R.color.text_main, R.color.night_text_main)));
        rb.setTypeface(Typeface.DEFAULT);
        editor.defoltRadiogroupCost = id;
        rb = (RadioButton) radioGroup.findViewById(id);
        // The selected button gets the same white colour and bold face in both themes.
        rb.setTextColor(editor.getColorById(R.color.night_text_white));
        rb.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
