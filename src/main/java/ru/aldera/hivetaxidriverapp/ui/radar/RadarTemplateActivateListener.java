/*
 * Click handler that moves the lock flag from one template to another, stores the settings through
 * the radar screen and redraws its list.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.order.RadarState;
import ru.aldera.hivetaxidriverapp.utils.ConfigValues;

class RadarTemplateActivateListener implements View.OnClickListener {
    final FRadar radar;
    final RadarState settings;
    final ConfigValues oldTemplate;
    final ConfigValues newTemplate;

    RadarTemplateActivateListener(FRadar radar, RadarState settings, ConfigValues oldTemplate, ConfigValues newTemplate) {
        this.radar = radar;
        this.settings = settings;
        this.oldTemplate = oldTemplate;
        this.newTemplate = newTemplate;
    }

    /**
     * The flags are set on the two template objects themselves, so they reach storage only if
     * those objects are entries of settings.targets. If both references are the same template, it
     * ends up locked, because the unlock runs first.
     */
    @Override
    public void onClick(View v) {
        // unlocks the old template and locks the new one
        ArrayList<ConfigValues> templates = settings.targets;
        oldTemplate.locked = false;
        newTemplate.locked = true;
        settings.targets = templates;
        radar.orderData.saveSettings(settings);
        radar.renderRadarList();
    }
}
