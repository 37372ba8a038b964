/*
 * Lists the selected car's options as switch rows and keeps them in step with server replies.
 * onActivityCreated builds one row per WS_CarOption, with an OptionsItem holding the state and an
 * OptionsSwitchClickListener on each switch. When BusCarOptionUpdated arrives, the item held in
 * pendingItem is either reverted or copied into the cached car options. The pending pair is then
 * cleared so the next change can start.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCarOptionUpdated;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

/**
 * Опции выбранного автомобиля: переключатели, изменения уходят на сервер.
 */
public class FOptions extends BaseViewFragment {

    /**
     * The option change awaiting a server answer, with its switch kept in pendingSwitch. Both are
     * null when nothing is pending, and onBusCarOptionUpdated then only hides progress.
     */
    OptionsItem pendingItem;
    DefSwitch pendingSwitch;

    public static BaseViewFragment newInstance() { return new FOptions().withViewId(R.layout.f_options); }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar((ToolbarV1) getView().findViewById(R.id.options_toolbar), false, getString(R.string.menu_options));

        WS_Car car = ServiceLocator.getDriverStore().getSelectedCar();
        // With no selected car or no option list, the screen stays empty apart from its toolbar.
        if (car == null || car.optionList == null) return;

        LinearLayout optionsList = (LinearLayout) getView().findViewById(R.id.options_list);
        int nameColor = getColorById(App.settings.selectByTheme(R.color.text_main, R.color.night_text_main));
        int disabledColor = getColorById(App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary));
        LayoutInflater inflater = LayoutInflater.from(optionsList.getContext());
        for (WS_CarOption o : car.optionList) {
            // mutable is checked for null before unboxing, so a missing flag makes the option
            // read-only instead of throwing.
            OptionsItem item = new OptionsItem(o.id, o.state, o.mutable != null && o.mutable);
            // The row is inflated with attachToRoot false so it takes optionsList's layout params,
            // then added explicitly below.
            View row = inflater.inflate(R.layout.i_option, optionsList, false);
            DefSwitch def = (DefSwitch) row.findViewById(R.id.option_switcher);
            def.setEnabled(item.editable);
            def.setOn(item.checked);
            TextView tv = (TextView) row.findViewById(R.id.option_name);
            tv.setText(o.name);
            tv.setTextColor(item.editable ? nameColor : disabledColor);
            optionsList.addView(row);
            def.setOnClickListener(new OptionsSwitchClickListener(this, item, def));
        }
    }

    @Subscribe
    public void onBusCarOptionUpdated(BusCarOptionUpdated event) {
        getWorkActivity().hideProgress();
        if (pendingItem == null) return;
        if (event.isError) {
            // сервер не принял изменение -- возвращаем прежнее значение
            pendingItem.checked = !pendingItem.checked;
            pendingSwitch.setOn(pendingItem.checked);
        } else {
            WS_Car car = ServiceLocator.getDriverStore().getSelectedCar();
            if (car != null && car.optionList != null) {
                // Every cached option with a matching id gets the new state, so the switch shows
                // that state the next time the screen is built.
                for (WS_CarOption o : car.optionList) {
                    if (o.id == pendingItem.id) o.state = pendingItem.checked;
                }
            }
        }
        // Clearing both references makes later answers do nothing but hide progress until a new
        // change is pending.
        pendingItem.changed = false;
        pendingItem = null;
        pendingSwitch = null;
    }
}
