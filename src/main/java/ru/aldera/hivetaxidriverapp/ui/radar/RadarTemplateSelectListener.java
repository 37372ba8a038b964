/*
 * Click handler that opens the template editor for one template, finding the template's position
 * in the settings list at click time.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.order.RadarState;
import ru.aldera.hivetaxidriverapp.utils.ConfigValues;

class RadarTemplateSelectListener implements View.OnClickListener {
    final FRadar radar;
    final RadarState settings;
    final ConfigValues template;

    RadarTemplateSelectListener(FRadar radar, RadarState settings, ConfigValues template) {
        this.radar = radar;
        this.settings = settings;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        // opens the template editor for the clicked template
        ArrayList<ConfigValues> templates = settings.targets;
        // indexOf compares with equals and returns the first match, or -1 if the template is no
        // longer in the list.
        int index = templates.indexOf(template);
        radar.getWorkActivity().showRadarEditor(index);
    }
}
