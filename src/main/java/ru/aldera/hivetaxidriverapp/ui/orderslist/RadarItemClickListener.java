/*
 * Toggles the radar. The switcher's current state picks the branch. Each branch sets the order's
 * radarEnabled flag, the switcher, the header colour and the status text, then saves the settings.
 * A request for "driver.current" follows in both cases.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.order.RadarState;
import ru.onlinetaxicity.driver.R;

class RadarItemClickListener implements View.OnClickListener
{
    final FOrdersTabs tabs;
    final RadarState order;
    /**
     * Header background for the off state; the on colour comes from the theme instead.
     */
    final int color;
    RadarItemClickListener(FOrdersTabs tabs, RadarState order, int color)
    {
        this.tabs = tabs;
        this.order = order;
        this.color = color;
    }
    @Override
    public void onClick(View v)
    {
        if (tabs.switcher.isOn)
        {
            order.radarEnabled = false;
            tabs.switcher.setOn(false);
            tabs.radarHeader.setBackgroundColor(color);
            tabs.radarTextStatysInfo.setText(R.string.radar_of);
            tabs.radarSource.saveSettings(order);
        }
        else
        {
            order.radarEnabled = true;
            // Only the on branch re-enables the switcher before turning it on.
            tabs.switcher.setEnabled(true);
            tabs.switcher.setOn(true);
            // selectByTheme chooses one of the two colour resources by the app theme, and
            // getColorById resolves it to a colour value.
            tabs.radarHeader.setBackgroundColor(tabs.getColorById(App.settings.selectByTheme(R.color.bg_blue, R.color.bg_radar_night)));
            tabs.radarTextStatysInfo.setText(R.string.radar_on);
            tabs.radarSource.saveSettings(order);
        }
        // Sits outside both branches, so every toggle sends this request after the settings are
        // saved.
        WSSetOrdersViewApply.request("driver.current");
    }
}
