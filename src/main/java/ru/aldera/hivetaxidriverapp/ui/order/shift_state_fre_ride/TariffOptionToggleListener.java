/*
 * Toggles a tariff option when its switch view is clicked: it flips the option's state, shows the
 * new state on the DefSwitch and stores the given option list as the tariff's options. The flag is
 * flipped on the option object itself. tariff.options is set to the same list that was passed in,
 * not to a new copy.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

class TariffOptionToggleListener implements View.OnClickListener {
    final WS_ClientTariffOption option;
    final FFreeRideOptions options;
    final DefSwitch switchView;
    final WS_ClientTariff tariff;
    final List optionList;
    TariffOptionToggleListener(FFreeRideOptions options, WS_ClientTariffOption option, DefSwitch switchView, WS_ClientTariff tariff, List optionList) {
        this.options = options;
        this.option = option;
        this.switchView = switchView;
        this.tariff = tariff;
        this.optionList = optionList;
    }
    public void onClick(View view) {
        option.state = !option.state;
        switchView.setOn(option.state);
        tariff.options = optionList;
    }
}
