/*
 * Toggles one car option when its switch is tapped. The item and the switch change at once, and
 * the new value is sent to the server for the selected car. Taps on non-editable items are
 * ignored. Before the request the listener shows progress and stores the item and switch in the
 * fragment's pending fields.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSCarUpdate;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

class OptionsSwitchClickListener implements View.OnClickListener {
    final FOptions options;
    final OptionsItem item;
    final DefSwitch switchView;

    OptionsSwitchClickListener(FOptions options, OptionsItem item, DefSwitch switchView) {
        this.options = options;
        this.item = item;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View view) {
        if (!this.item.editable) {
            return;
        } else {
            // The flip happens before the request, and changed marks the item as edited.
            item.checked = !item.checked;
            item.changed = true;
            switchView.setOn(item.checked);
            options.getWorkActivity().showProgress();
            // Only one pending pair is kept, so a second tap before a reply overwrites the first.
            options.pendingItem = item;
            options.pendingSwitch = switchView;
            WSCarUpdate.request(ServiceLocator.getDriverStore().getSelectedCar().id, item.id, item.checked);
        }
    }
}
