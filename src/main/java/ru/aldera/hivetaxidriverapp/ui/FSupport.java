/*
 * Shows the support screen: the app version, a fixed owner name, the app name, and three rows that
 * open external pages. Each row builds an ACTION_VIEW intent for a fixed address and wraps it in a
 * chooser, so the user picks the app that opens it. All three choosers use the same title string.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.VersionChecker;
import ru.onlinetaxicity.driver.R;

public class FSupport extends BaseViewFragment {
    @InjectView(R.id.support_version)   TextView supportVersion;
    @InjectView(R.id.support_toolbar)   ToolbarV1 toolbar;
    @InjectView(R.id.owner_sw_name)     TextView ownerSwName;
    @InjectView(R.id.cont_app_name)     TextView contAppName;

    public static BaseViewFragment newInstance() { return new FSupport().withViewId(R.layout.f_support); }

    @Override
    public void onActivityCreated(Bundle saveInstance) {
        super.onActivityCreated(saveInstance);

        // The version line is the localized prefix, a space, and then the name from
        // VersionChecker.
        supportVersion.setText(getString(R.string.support_version_is) + " " + VersionChecker.getVersionName());
        setToolbar(toolbar, false, getString(R.string.support_header));
        ownerSwName.setText("DriverSoft");
        // The label from the layout is shortened only when it equals this exact text; any other
        // label stays as it is.
        if ("Metro Cabs водитель".equals(contAppName.getText().toString())) {
            contAppName.setText("Metro Cabs");
        }
    }

    @OnClick(R.id.support_gp)
    public void gpClicked() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
        getActivity().startActivity(Intent.createChooser(goToMarket, getString(R.string.title_value_error)));
    }

    @OnClick(R.id.support_forum)
    public void forumClicked() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("http://help.driverapp.example"));
        getActivity().startActivity(Intent.createChooser(goToMarket, getString(R.string.title_value_error)));
    }

    @OnClick(R.id.support_youtube)
    public void youtubeClicked() {
        Intent goToMarket = new Intent(Intent.ACTION_VIEW);
        goToMarket.setData(Uri.parse("https://www.youtube.com/playlist?list=PLAYLIST_ID"));
        getActivity().startActivity(Intent.createChooser(goToMarket, getString(R.string.title_value_error)));
    }

}
