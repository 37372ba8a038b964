/*
 * Fragment shown when a newer app version exists. It puts VersionChecker.latestVersion into a text
 * view and wires the close and update buttons through two listener classes. Both paths end in
 * removeAlarmFragment, so the fragment goes away whether the driver closes it, opens the store, or
 * the store cannot be opened.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.utils.VersionChecker;
import ru.onlinetaxicity.driver.R;

/**
 * Оповещение о новой версии приложения: обновить через Google Play или закрыть.
 */
public class FNewVersion extends BaseViewFragment {

    public static BaseViewFragment newInstance() {
        return new FNewVersion().withViewId(R.layout.f_new_version);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) getView().findViewById(R.id.new_version_value)).setText(VersionChecker.latestVersion);
        getView().findViewById(R.id.new_version_close).setOnClickListener(new NewVersionCloseClickListener(this));
        getView().findViewById(R.id.new_version_update).setOnClickListener(new NewVersionUpdateClickListener(this));
    }

    public void onButtonClicked() {
        getWorkActivity().removeAlarmFragment();
    }

    public void onUpdateClicked() {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + getActivity().getPackageName()));
            startActivity(Intent.createChooser(marketIntent, getString(R.string.error_get_google_play)));
        } catch (Exception ex) {
            // Any exception while building or starting the chooser becomes a toast instead of a
            // crash; the removal below still runs.
            postEvent(new BusShowToast(getString(R.string.error_upd_google)));
        }
        getWorkActivity().removeAlarmFragment();
    }
}
