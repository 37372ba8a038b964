/*
 * Lists the tariff's adjustable options as switch rows and lets the driver submit the order or go
 * back. Once the view is bound, populateOptions copies each mutable option from the activity's
 * tariff and inflates one row per copy into optionsList. Each switch gets a
 * TariffOptionToggleListener holding the copy, the switch, the tariff and the list of copies. The
 * ready button submits through the host AWorkFreeRide, and cancel goes back.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.onlinetaxicity.driver.R;

public class FFreeRideOptions extends Fragment {

    @InjectView(R.id.options_list) LinearLayout optionsList;

    public static FFreeRideOptions newInstance() {
        return new FFreeRideOptions();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_free_ride_options, container, false);
        ButterKnife.inject(this, v);
        // This class has no @Subscribe handlers; the registration is paired with the unregister
        // call in onDestroyView.
        App.bus.register(this);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getWorkActivity().getSupportActionBar().setTitle(R.string.title_value_ffree_ride_options);
        // Runs after onCreateView has bound optionsList, which the rows are inflated into.
        populateOptions();
    }

    private void populateOptions() {
        int headerColor = getColorCompat(App.settings.selectByTheme(R.color.text_main, R.color.night_text_main));
        int disabledColor = App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary);
        WS_ClientTariff tariff = getWorkActivity().tariff;

        if (tariff == null) {
            getWorkActivity().showToast("Отсутствуют настройки тарифа");
            getWorkActivity().finish();
            return;
        }

        // Rows get copies of the mutable options; the original tariff.options entries are
        // reachable only through the tariff object handed to each listener.
        List<WS_ClientTariffOption> fine_options = new ArrayList<>();
        for (WS_ClientTariffOption o : tariff.options) {
            if (o.mutable) {
                fine_options.add(new WS_ClientTariffOption(o.id, o.name, o.state, o.mutable));
            }
        }

        LayoutInflater inflater = LayoutInflater.from(optionsList.getContext());
        for (WS_ClientTariffOption o : fine_options) {
            View v_opt = inflater.inflate(R.layout.i_option, optionsList, false);
            DefSwitch def = (DefSwitch)v_opt.findViewById(R.id.option_switcher);
            // Every copy here is mutable, so the switch is always enabled and the name always
            // takes headerColor.
            def.setEnabled(o.mutable);
            def.setOn(o.state);
            TextView tv = (TextView)v_opt.findViewById(R.id.option_name);
            tv.setText(o.name);
            tv.setTextColor(o.mutable ? headerColor : disabledColor);

            optionsList.addView(v_opt);
            def.setOnClickListener(new TariffOptionToggleListener(this, o, def, tariff, fine_options));
        }
    }

    public AWorkFreeRide getWorkActivity() {
        return ((AWorkFreeRide) getActivity());
    }

    @OnClick(R.id.aa_button_ready_adress)
    public void onReady() {
        getWorkActivity().submitOrder();
    }

    @OnClick(R.id.aa_button_cancel)
    public void onButtonCancel() {
        getWorkActivity().onBackPressed();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.bus.unregister(this);
        super.onDestroyView();
    }

    /**
     * Resolves a color resource ID to a color value through the host activity.
     */
    public int getColorCompat(int colorId) {
        return ContextCompat.getColor(getActivity(), colorId);
    }
}
