/*
 * Builds and keeps up the left menu: a header with the driver's status and call sign, a version
 * line, and a list of rows rebuilt from scratch on every change. Each row carries a numeric item
 * id; a click goes through DrawerItemClickListener to selectPosition, which stores the id, closes
 * the menu, asks the work activity for the matching screen and rebuilds the list so the highlight
 * follows. selectedPosition is the state all of this shares, and it survives recreation through
 * the saved instance state. Bus events for orders, balance, driver info, new versions and screen
 * changes rebuild the list while the view exists.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusWorkScreenChanged;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.news.ANews;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.aldera.hivetaxidriverapp.utils.PlaceholderStrings;
import ru.aldera.hivetaxidriverapp.utils.VersionChecker;
import ru.onlinetaxicity.driver.R;

/**
 * "Боковое" меню
 */
public class FNavigationDrawer extends BaseFragment {

    /**
     * Filled by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset in
     * onDestroyView, so these are usable only between those calls.
     */
    @InjectView(R.id.lmenu_icon_id) ImageView lmenuIconId;
    @InjectView(R.id.lmenu_id) TextView lmenuId;
    @InjectView(R.id.lmenu_status) TextView lmenuStatus;
    @InjectView(R.id.lmenu_list) LinearLayout lmenuList;
    @InjectView(R.id.lmenu_version) TextView lmenuVersion;

    /**
     * Id of the highlighted row, not a list index; 1 is the home row, so a fresh drawer starts on
     * the home screen.
     */
    private int selectedPosition = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Reads the key written in onSaveInstanceState; a missing key would give 0, which
            // matches no row.
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_navigation_drawer, container, false);
        // Binds the view fields and the privacy policy click before onViewCreated uses them.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // запишем состояние водителя
        updateDriverStatus(getActivity());

        // Rewrites the dotted version name: parts after the first are joined with dots except the
        // last, which becomes a build suffix, so 1.2.3 gives 1.2 (build 3) and a name without dots
        // stays as it is.
        String s1 = null, s2 = "";
        String[] items = VersionChecker.getVersionName().split("\\.");
        s1 = items[0];
        for (int i = 1, l = items.length; i < l; i++) {
            if (i == l-1) s2 = " (build "+ items[i]+")";
            else s2 = "."+ items[i];
            s1 += s2;
        }

        lmenuVersion.setText(getActivity().getString(R.string.menu_newversion) +" "+ s1);

        // On first creation the stored id is really navigated to, which also builds the list;
        // after recreation only the list is rebuilt and the restored screen is left alone. Bus
        // registration follows this first build.
        if (savedInstanceState == null) {
            selectPosition(selectedPosition);
        }else{
            refreshMenu();
        }

        /* для обновлений меню из шины */
        App.bus.register(this);
    }

    @OnClick(R.id.privacy_policy)
    public void showPrivacyPolicy(){
        // Opens the policy URL from resources in whatever app is picked from a chooser whose title
        // reuses the title_value_error string.
        Uri n = Uri.parse(getString(R.string.url_privacy_policy));
        Intent ni = new Intent(Intent.ACTION_VIEW, n);
        startActivity(Intent.createChooser(ni, getString(R.string.title_value_error)));
    }

    /** обновление */
    void refreshMenu(){
        // Every row is removed first so repeated calls from bus events never duplicate items;
        // highlight, badges and enabled states are recalculated on each rebuild.
        lmenuList.removeAllViews();
        // The update row goes on top only once a newer version has been reported.
        if (VersionChecker.latestVersion != null) {
            addNewVersionItem(lmenuList);
        }
        addMenuItem(lmenuList, 1, getActivity().getString(R.string.menu_home_page), R.drawable.lmenu_home, true, true);
        addMenuItem(lmenuList, 2, getActivity().getString(R.string.menu_orders), R.drawable.lmenu_orders, true, true);
        addMenuItem(lmenuList, 4, getActivity().getString(R.string.menu_statistic), R.drawable.lmenu_money, true, true);
        // The options row is drawn but gets no click listener when the work activity reports no
        // car options.
        addMenuItem(lmenuList, 9, getActivity().getString(R.string.menu_options), R.drawable.lmenu_options, true, getWorkActivity().hasCarOptions());
        String[] c=AppConfig.languages;
        // The support row is left out when the first configured language is tr or az; reading c[0]
        // requires languages to hold at least one entry.
        if (!"tr".equals(c[0]) && !"az".equals(c[0])) {
            addMenuItem(lmenuList, 8, getString(R.string.menu_support), R.drawable.lmenu_support, true, true);
        }
        addMenuItem(lmenuList, 6, getString(R.string.menu_settings), R.drawable.lmenu_settings, true, true);
        addMenuItem(lmenuList, 12, getString(R.string.menu_news), R.drawable.lmenu_news, true, true);
        // Exit is the last row and the only one drawn without a separator line.
        addMenuItem(lmenuList, 7, getString(R.string.menu_exit), R.drawable.lmenu_exit, false, true);
    }

    @Override
    public void onDestroyView() {
        // Unregistering comes before the views are reset, so no bus handler runs against nulled
        // fields.
        App.bus.unregister(this);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * добавление пунктов меню
     */
    void addMenuItem(LinearLayout list, int itemId, String label, int iconID, boolean drawLine, boolean enabled) {
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        // Row ids equal the cases in selectPosition; id 11 would get the radar row layout, every
        // other id the common one.
        View view = inflater.inflate(itemId == 11 ? R.layout.navigation_drawer_row_radar : R.layout.navigation_drawer_rowlayout, list, false);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.lmenu_item_icon);
        TextView tvLabel = (TextView) view.findViewById(R.id.lmenu_item_label);
        TextView tvOrderNum = (TextView) view.findViewById(R.id.lmenu_item_order_num);
        View separator = view.findViewById(R.id.lmenu_item_separator);
        View indicator = view.findViewById(R.id.lmenu_item_indicator);

        ivIcon.setImageResource(iconID);
        tvLabel.setText(label);
        separator.setVisibility(drawLine ? View.VISIBLE : View.INVISIBLE);
        // The row whose id matches selectedPosition gets the indicator and the solid background;
        // every other row gets a background with alpha 0.
        indicator.setVisibility((itemId == selectedPosition) ? View.VISIBLE : View.INVISIBLE);
        view.setBackgroundColor((itemId == selectedPosition) ? 0xFF35393D : 0x00000000);
        // A disabled row has no listener, so tapping it does nothing, and its label is dimmed
        // instead.
        if (enabled) {
            view.setOnClickListener(new DrawerItemClickListener(this, itemId));
        }
        // если вид пунтка не активен - окрашиваем текст в серый
        else tvLabel.setTextColor(0x40ffffff);

        // The orders row shows the order count from orderManager as a badge; the balance row
        // reuses that badge, cleared of its background and resized to wrap its content.
        if (itemId == 2) {
            tvOrderNum.setVisibility(View.VISIBLE);
            tvOrderNum.setText("" + ServiceLocator.getDriverStore().orderManager.size());
        } else if (itemId == 4) {
            tvOrderNum.setVisibility(View.VISIBLE);

            // The statistic row shows the signed balance: below 1000 it is formatted as a whole
            // number, and its colour is good when zero or above, danger when below.
            float amount = ServiceLocator.getDriverStore().balance;
            // For example 250.75 and -1200 both give integer true, while 1500 gives false.
            boolean integer = amount < 1000f;
            BigDecimal scaled = MoneyFormatter.toScaledDecimal(amount, integer);
            CharSequence balance = MoneyFormatter.formatMoneyWithPrefix(ServiceLocator.getContext(), "", scaled);
            tvOrderNum.setText(balance);
            tvOrderNum.setBackgroundColor(0);
            // Each colour is taken in its day or night variant through App.settings.selectByTheme.
            tvOrderNum.setTextColor(getColorById(amount >= 0 ? App.settings.selectByTheme(R.color.text_good, R.color.night_text_good) : App.settings.selectByTheme(R.color.text_danger, R.color.night_text_danger)));
            ViewGroup.LayoutParams layoutParams = tvOrderNum.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvOrderNum.setLayoutParams(layoutParams);
        } else {
            // Other rows hide the badge with GONE, so it takes no space.
            tvOrderNum.setVisibility(View.GONE);
        }

        list.addView(view);
    }

    /** пункт "новая версия" */
    void addNewVersionItem(LinearLayout list) {
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        View view = inflater.inflate(R.layout.navigation_drawer_newversion, list, false);
        ((TextView) view.findViewById(R.id.nd_newversion_version)).setText(VersionChecker.latestVersion);
        view.setOnClickListener(new MarketUpdateClickListener(this));
        list.addView(view);
    }

    /** переключение экранов */
    final void selectPosition(int position) {
        // The id is stored before navigating so the rebuilt list highlights it, and the left menu
        // closes for every id, even one with no screen.
        selectedPosition = position;
        getWorkActivity().closeLeftMenu();
        switch (position) {
            case 1:
                getWorkActivity().showHome(false);
                break;
            case 2:
                getWorkActivity().showOrdersTabs(1);
                break;
            case 4:
                getWorkActivity().showMoney();
                break;
            case 9:
                getWorkActivity().showOptions();
                break;
            case 8:
                getWorkActivity().showSupport();
                break;
            case 6:
                getWorkActivity().showSettings();
                break;
            case 12:
                // News opens as a separate activity rather than as a screen of the work activity.
                ANews.start(getWorkActivity());
                break;
            case 7:
                // The exit row ends the work activity through finishWithError.
                getWorkActivity().finishWithError();
                break;
            default:
                break;
        }
        // The list is rebuilt after navigating, for exit and unknown ids as well.
        refreshMenu();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    /**
     * обновление статуса водителя
     */
    public void updateDriverStatus(Activity activity) {
        // Starting colour, kept for states 5 and 3; -1 and any unknown code share the not-on-line
        // text and colour.
        int color = 0xFFDEAE5B;
        DriverState ds = ServiceLocator.getDriverStore();
        String s, id;
        switch (ds.stateCode) {
            case -1:
                s = activity.getString(R.string.driver_status_not_on_line);
                color = 0xFFC65555;
                break;
            case 1:
                s = activity.getString(R.string.driver_status_on_line);
                color = 0xDE63DC20;
                break;
            case 5:
                s = activity.getString(R.string.driver_status_diner);
                break;
            case 3:
                s = activity.getString(R.string.driver_status_broken);
                break;
            default:
                s = activity.getString(R.string.driver_status_not_on_line);
                color = 0xFFC65555;
                break;
        }
        lmenuStatus.setText(s);
        lmenuStatus.setTextColor(color);

        id = ds.callSign;
        // The call sign label is blanked only when callSign is the PlaceholderStrings.placeholder
        // object itself.
        if (id == PlaceholderStrings.placeholder) lmenuId.setText("");
        else lmenuId.setText(id);
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged bus) {
        refreshMenu();
    }

    @Subscribe
    public void onBusWorkScreenChanged(BusWorkScreenChanged bus) {
        // The screen has already changed elsewhere, so only the highlight moves, without calling
        // selectPosition and navigating again.
        selectedPosition = bus.position;
        refreshMenu();
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged bus) {
        // Driver info changes refresh both the header and the list, since row states and badges
        // are read from the driver store.
        updateDriverStatus(getActivity());
        refreshMenu();
    }

    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable bus) {
        refreshMenu();
    }

    @Subscribe
    public void onBusDriverBalanceChanged(BusDriverBalanceChanged bus) {
        refreshMenu();
    }

}
