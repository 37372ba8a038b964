/*
 * Toolbar view that inflates its own header layout, binds its child views and keeps its status
 * banners in step with bus events. attach registers it on App.bus and runs updateHeader, which
 * sets the title, refreshes the GPS, connection and new-version indicators and picks the menu or
 * back icon. While registered, the @Subscribe methods rerun the matching refresh when a location,
 * connection-state or new-version event arrives. detach unregisters it. Left-button taps post a
 * back or hamburger event, depending on the mode last passed to updateHeader.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.utils.TintUtils;
import ru.aldera.hivetaxidriverapp.utils.VersionChecker;
import ru.onlinetaxicity.driver.R;

public class ToolbarV1 extends FrameLayout {
    @InjectView(R.id.work_header)
    public TextView workHeader; // заголовок

    @InjectView(R.id.work_header_up)
    TextView workHeaderUp; // надпись над заголовком

    @InjectView(R.id.io_pre_time)
    TextView ioPreTime; // время предварительного заказа

    @InjectView(R.id.layot_gps_info)
    LinearLayout layotGpsInfo; // надпись что спутники потеряны

    @InjectView(R.id.i_gps_state_value)
    TextView iGpsStateValue;


    @InjectView(R.id.work_open_slide_menu_alarm)
    View menuAlarm; // значок оповещения о новой версии

    @InjectView(R.id.work_open_slide_menu)
    ImageView openMenuButton; // меню или назад

    @InjectView(R.id.work_lmenu_button)
    View workLMenuButton;

    @InjectView(R.id.work_open_options_button)
    ImageView workRMenuButton; // кнопка опций

    @InjectView(R.id.layot_connect_info)
    LinearLayout connectInfo; // пояснение что нет связи с сервером


    @InjectView(R.id.work_tabbar_body)
    LinearLayout tabbarBody;

    @InjectView(R.id.prelum_cont)
    FrameLayout prelumCont;

    @InjectView(R.id.work_tabbar_stat_indicators)
    View vStatIndicators;

    @InjectView(R.id.work_tabbar_stat_sms)
    ImageView vStatSms;
    @InjectView(R.id.work_tabbar_stat_call)
    ImageView vStatCall;

    @InjectView(R.id.toolbar_stand_queue)
    public TextView vStandQueue;
    @InjectView(R.id.toolbar_stand_baloon)
    public View vStandBaloon;
    @InjectView(R.id.toolbar_stand_total)
    public TextView vStandTotal;

    @InjectView(R.id.toolbar_stand_name)
    public TextView vStandName;

    @InjectView(R.id.toolbar_stand_placement)
    public View vStandPlacement;

    /**
     * Set by updateHeader; onMenuClick reads it to choose which bus event a tap posts.
     */
    boolean backMode;

    /**
     * Otto throws if this object is not registered, so call this only once after each attach.
     */
    public void detach() {
        App.bus.unregister(this);
    }

    public void showOptionsButton() {
        workRMenuButton.setVisibility(VISIBLE);
    }

    public void hideOptionsButton() {
        workRMenuButton.setVisibility(GONE);
    }

    public ToolbarV1(Context context) {
        super(context);
        initViews();
    }

    public ToolbarV1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ToolbarV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflation must come before ButterKnife.inject, because the bound IDs exist only after
     * work_tabbar has been added as children of this frame.
     */
    private void initViews() {
        inflate(getContext(), R.layout.work_tabbar, this);
        ButterKnife.inject(this);
    }

    /**
     * Otto rejects a second registration of the same object, so repeating attach without detach
     * throws. While attached, call updateHeader to refresh instead.
     */
    public void attach(boolean backMode, String header) {
        App.bus.register(this);
        updateHeader(backMode, header);
    }

    /**
     * Banners are recomputed here as well as on events, because events posted while the toolbar
     * was unregistered never reached it.
     */
    public void updateHeader(boolean backMode, String header) {
        workHeader.setText(header);
        updateGpsInfo();
        updateConnectionInfo();
        updateAlarmVisibility();
        this.backMode = backMode;
        // Re-tints the options button by theme, which replaces the white tint applyTheme set. When
        // both are used, call applyTheme after this.
        tintOptionsButton();
        if (!backMode) {
            openMenuButton.setImageResource(R.drawable.ic_drawer);
        } else {
            openMenuButton.setImageResource(App.settings.selectByTheme(R.drawable.back_day, R.drawable.back_night));
        }
    }

    // текст заголовка
    public void setHeaderText(CharSequence txt) {
        workHeader.setText(txt);
    }

    // размер текста заголовка в sp
    public void setHeaderTextSize(float size) {
        workHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    // цвет заголовка
    public void setHeaderTextColor(int color) {
        workHeader.setTextColor(color);
    }

    // шрифт заголовка
    public void setHeaderTypeface(Typeface typeface) {
        workHeader.setTypeface(typeface);
    }

    public void setHeaderGravity(int gravity) {
        workHeader.setGravity(gravity);
    }

    public void setHeaderTextRes(int resId) {
        workHeader.setText(resId);
    }

    public void setHeaderUpTextColor(int color) {
        workHeaderUp.setTextColor(color);
    }

    public void setHeaderUpGravity(int gravity) {
        workHeaderUp.setGravity(gravity);
    }

    /**
     * Both header-up setters make the line visible, and nothing in this class hides it again.
     */
    public void setHeaderUpTextRes(int resId) {
        workHeaderUp.setText(resId);
        workHeaderUp.setVisibility(VISIBLE);
    }

    public void setHeaderUpText(String text) {
        workHeaderUp.setText(text);
        workHeaderUp.setVisibility(VISIBLE);
    }

    public void showStatIndicators() {
        vStatIndicators.setVisibility(VISIBLE);
    }

    public void setSmsIcon(int resId) {
        vStatSms.setImageResource(resId);
    }

    public void setCallIcon(int resId) {
        vStatCall.setImageResource(resId);
    }

    /**
     * Satellites count as lost when there is no fix, when latitude is exactly 0, or when accuracy
     * is at or above MAX_GPS_ACCURACY. A fix whose accuracy equals the limit therefore still shows
     * the danger banner.
     */
    private void updateGpsInfo() {
        Location location = ServiceLocator.getLocationTracker().lastLocation;
        if (location == null || location.getLatitude() == 0 || location.getAccuracy() >= ServiceLocator.getLocationTracker().MAX_GPS_ACCURACY) {
            layotGpsInfo.setVisibility(VISIBLE);
            layotGpsInfo.setBackgroundResource(R.color.bg_danger);
            iGpsStateValue.setText(R.string.no_connection_with_satellites);
        } else {
            layotGpsInfo.setVisibility(GONE);
        }
    }

    public void tintOptionsButton() {
        int colorId = App.settings.selectByTheme(R.color.text_main, R.color.bg_blue);
        TintUtils.applyTint(workRMenuButton, colorId);
    }

    public void applyTheme(int backgroundRes) {
        tabbarBody.setBackgroundResource(backgroundRes);
        int cWhite = TintUtils.getColor(R.color.text_white);
        workHeader.setTextColor(cWhite);
        TintUtils.applyTint(openMenuButton, R.color.text_white);
        TintUtils.applyTint(workRMenuButton, R.color.text_white);
    }

    // events

    @Subscribe
    public void onBusGoogleLocation(BusGoogleLocation event) {
        updateGpsInfo();
    }

    // event
    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged event) {
        updateConnectionInfo();
    }

    /**
     * Any state other than STATE_READY shows the banner and posts BusHideProgress. That includes
     * every updateHeader call made while not ready.
     */
    void updateConnectionInfo() {
        if (ServiceLocator.getWsConnector().connectionState != WSConnector.STATE_READY) {
            App.bus.post(new BusHideProgress());
            connectInfo.setVisibility(VISIBLE);
        } else {
            connectInfo.setVisibility(GONE);
        }
    }

    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable event) {
        updateAlarmVisibility();
    }

    /**
     * The badge shows whenever VersionChecker.latestVersion is non-null when this runs, and hides
     * otherwise.
     */
    void updateAlarmVisibility() {
        menuAlarm.setVisibility(VersionChecker.latestVersion != null ? VISIBLE : GONE);
    }

    // listeners
    @OnClick(R.id.work_open_slide_menu)
    public void onMenuClick() {
        if (backMode) {
            App.bus.post(new BusOnBackPressed());
        } else {
            App.bus.post(new BusOnHamburgerPressed());
        }
    }

    @OnClick(R.id.work_open_options_button)
    public void onOptionsClick() {
        App.bus.post(new BusOnOptionButtonPressed());
    }

    /**
     * The container becomes visible even for a non-preorder. For a preorder the time text wins
     * over the date text, and if both are null the previous text stays. The key must resolve to an
     * order, because the result is dereferenced without a check.
     */
    public void showPreliminaryTime(long orderKey) {
        ActiveOrder activeOrder = ServiceLocator.getDriverStore().orderManager.findById(orderKey);
        prelumCont.setVisibility(VISIBLE);
        if (activeOrder.preorder) {
            String time = activeOrder.preorderTimeText;
            String date = activeOrder.preorderDateText;


            if (time != null) {
                ioPreTime.setText(time);
            } else if (date != null) {
                ioPreTime.setText(date);
            }
        }
    }
}
