/*
 * Hosts the driver's main work screen: a drawer layout with a left navigation menu, a right option
 * menu, a map layer and four fragment containers (top, extra, info and alarm) that the show and
 * remove methods fill. Other code drives it mostly through the event bus, whose @Subscribe
 * handlers open menus, show orders, toasts, progress and alarms, and through public calls from
 * fragments. For Back the containers are checked in a fixed order, alarm then info then extra then
 * top. Showing a top fragment clears extra and info, while showing an info fragment clears only
 * extra. onCreate registers on the bus and starts the driver service, onDestroy unregisters, and
 * onResume and onPause set App.screenState and start EmptyService with or without its taximeter
 * window.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.squareup.otto.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.math.BigDecimal;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.BaseFragmentActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.bus.BusOnBackPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRecreate;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderRadar;
import ru.aldera.hivetaxidriverapp.bus.BusWorkScreenChanged;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.ui.menu.FNavigationDrawer;
import ru.aldera.hivetaxidriverapp.ui.menu.FOptionDrawer;
import ru.aldera.hivetaxidriverapp.ui.money.FMoney;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSelectPhone;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSetMoney;
import ru.aldera.hivetaxidriverapp.ui.money.FPayQiwiSuccess;
import ru.aldera.hivetaxidriverapp.ui.money.FPayments;
import ru.aldera.hivetaxidriverapp.ui.money.tinkoff.FPayCard;
import ru.aldera.hivetaxidriverapp.ui.navi.FMapsOrNaviOrders;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviLauncher;
import ru.aldera.hivetaxidriverapp.ui.order.FAlarm;
import ru.aldera.hivetaxidriverapp.ui.order.FAlarmAlertStatus;
import ru.aldera.hivetaxidriverapp.ui.order.FConfirmBonus;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderAlarmConfirmation;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkFinish;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkMap;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeter;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.FOrderInfo;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.radar.FRadar;
import ru.aldera.hivetaxidriverapp.ui.radar.FRadarEditor;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyErrorBalanse;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyFinish;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepOne;
import ru.aldera.hivetaxidriverapp.ui.transfer.TransferMoneyStepTwo;
import ru.onlinetaxicity.driver.R;

/**
 * Главный экран
 */

public class ActivityWork extends BaseFragmentActivity {

    /**
     * These are bound by ActivityWork$$ViewInjector when ButterKnife.inject runs in onCreate, and
     * they are null before that.
     */
    @InjectView(R.id.work_drawer_layout) DrawerLayout workDrawerLayout;
    @InjectView(R.id.work_progress_frame) View progressFrame;
    @InjectView(R.id.work_map_layer) View mapLayer;

    /**
     * This is passed to getErrorDialog, so the dialog's outcome comes back through
     * onActivityResult with this request code, and from there it is forwarded to the top fragment.
     */
    private final int playServicesRequestCode = 9000;       // код для диалога подтверждения установки / обновления гугл плэй сервис
    private final int defaultState = 1;

    /**
     * Holds the time in milliseconds of the last Back press that reached the home screen. It
     * starts at 0, so the first such press only records the time.
     */
    long lastBackPressTime = 0L;
    
    /**
     * On API 23 and later, if the app may not draw over other apps, opens the system
     * overlay-permission screen for this package with request code 1; on earlier versions nothing
     * happens. The result also ends up in onActivityResult.
     */
    public void requestOverlayPermission() {
    	if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
    		if (!Settings.canDrawOverlays(this)) {
	    		Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, 
	    			Uri.parse("package:" + getPackageName())); 
	    		startActivityForResult(intent, 1);
    		}
    	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// The theme must be set before super.onCreate and setContentView so that the inflated
    	// views pick up its attributes.
    	setTheme(App.settings.getThemeStyle());
        super.onCreate(savedInstanceState);
        // Devices where isPlanshet is false are locked to portrait. Elsewhere the orientation is
        // free, and only then can updateMapLayer find the screen wider than tall.
        if (!getResources().getBoolean(R.bool.isPlanshet)) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_work);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must precede initScreen, which uses workDrawerLayout.
        ButterKnife.inject(this);

        // Registers before initScreen, because initScreen can call onNewIntent, and its
        // SHOW_RADAR_ORDER branch posts an event that this activity handles itself.
        App.bus.register(this);
        // Clears the discharging flag in settings and sends the same false value through
        // WSMethodOrdersDischarging each time the screen is created. onBusOrderRemoved does the
        // same for a cancelled order.
        App.settings.setDischarging(false);
        WSMethodOrdersDischarging.request(false);

        initScreen(savedInstanceState);         // инициализируем эелементы интерфейса

        App.instance.startDriverService();        // собсно сам сервис

        // Both failing branches end here with the restart hint: a resolvable error shows the
        // resolution dialog first, and any other error shows the error toast and starts finishing
        // the activity.
        if (!checkGooglePlayServices()) showToast(getString(R.string.info_restart));        // проверка сервиса гугл
        
        requestOverlayPermission();
    }

    // проверка и предложение установить на устройство сервис гуглплэй
    private boolean checkGooglePlayServices() {
        // Starts out assuming Play services are ready; only a result other than SUCCESS turns the
        // flag false.
        boolean serviceIsReady = true;
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            serviceIsReady = false;
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, playServicesRequestCode).show();
            } else {
                showToast(getString(R.string.error_google_services));
                // onCreate has already started the driver service by this point, so
                // finishWithError stops it again before finishing.
                finishWithError();
            }
        }
        return serviceIsReady;
    }

    /**
     * Показываем на карте стандартный слой с заказами (или все заказы или заказы рядом)
     */
    public void showMapLayer() {
        mapLayer.setVisibility(View.VISIBLE);
    }

    /**
     * Скрываем слой с картой
     */
    public void hideMapLayer() {
        mapLayer.setVisibility(View.GONE);
    }

    /**
     * Shows the map layer only when the display is wider than tall and the info container holds
     * none of the four order screens counted by hasInfoFragment. Each such call puts a fresh
     * FMapsOrNaviOrders into the layer, replacing any earlier one.
     */
    public void updateMapLayer(){
        // видимость = (лэндшафт & отсутствует информационный фрагмент)

        if (isLandscape() && !hasInfoFragment()) {

            // нужно ли перезагружать маппу? надо как-то проверить есть там маппа - или нет

            showMapLayer();

            // commitAllowingStateLoss lets the swap run even after the activity state is saved,
            // but the change is lost if the activity is later restored from that state. The other
            // fragment transactions here use it too.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_map_layer, FMapsOrNaviOrders.newInstance())
                    .commitAllowingStateLoss();

        } else {

            hideMapLayer();

        }
    }

    /**
     * Метод возвращает {@code true}, если информационный фрагмент заполнен
     * и можно не показывать карту слоем
     */
    public boolean hasInfoFragment(){
        Fragment iff = getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
        // Only FTaximeter, FOrderInfo, FOrderWorkFinish and FOrderWork count. Any other fragment
        // in the info container, such as FOrderLateArrival or FOrderWorkMap, still leaves room for
        // the map.
        return iff != null &&  ( iff instanceof FTaximeter || iff instanceof FOrderInfo || iff instanceof FOrderWorkFinish || iff instanceof FOrderWork);
    }
    
    /**
     * Возвращает {@code true}, если ориентация экрана -- альбомная.
     */
    public boolean isLandscape() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Compares the current display size, not the configured orientation. For example, 1280×800
        // gives true, while 800×1280 and a square display give false.
        return (outMetrics.heightPixels < outMetrics.widthPixels);
    }    

    // инициализация датчика раскладки для планшетника, состояние меню
    private void initScreen(Bundle savedInstanceState) {
    
        // лэйаут может изменяться, поэтому нужно  следить за этими изменениями
    	final View contentView = findViewById(android.R.id.content);
        // WorkLayoutListener receives this activity and its content view and is called on each
        // global layout pass of that view tree.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new WorkLayoutListener(this, contentView));

        // This runs only on a fresh start. After recreation the fragment manager restores the menu
        // fragments from the saved state, so they are not replaced again. Setting the shadow and
        // opening the left menu also happen only on a first start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_navigation_drawer_container, new FNavigationDrawer())
                    .replace(R.id.work_option_drawer_container, new FOptionDrawer())
                    .commitAllowingStateLoss();

            workDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
            // Calls the bus handler directly with a null event, which the handler never reads.
            openLMenu(null);
        }

        App.instance.setInBackground(false);

        // When the activity is created from an intent, only these three actions are replayed. The
        // showAlertStatus action and plain order intents are acted on only when they arrive later
        // through onNewIntent.
        if (getIntent() != null && getIntent().getAction() != null
                && (getIntent().getAction().equals("SHOW_OFFER_ORDER")
                || getIntent().getAction().equals("SHOW_RADAR_ORDER")
                || getIntent().getAction().equals("ACTION_SHOW_ORDER_STATUS_RESERVED"))) {
            // Passing the launch intent to the same handler keeps cold starts and later intents on
            // one code path.
            onNewIntent(getIntent());

        }

        // проверяем, включен ли GPS
        checkGpsEnabled();

        // слушаем открытие и закрытие меню
        workDrawerLayout.addDrawerListener(new WorkDrawerListener(this));

    }

    /**
     * START is the left drawer in left-to-right layouts and the right drawer in right-to-left
     * layouts; openRMenu uses END for the other side.
     */
    @Subscribe
    public void openLMenu(BusOnHamburgerPressed b) {
        workDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Закрывает левое меню
     */
    public void closeLeftMenu() {
        workDrawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Закрывает правое меню
     */
    public void closeRightMenu(){
        workDrawerLayout.closeDrawer(GravityCompat.END);
    }

    @Subscribe
    public void openRMenu(BusOnOptionButtonPressed b) {
        workDrawerLayout.openDrawer(GravityCompat.END);
    }

    /*****************************************************/
    /********** Переходы по экранам приложения ************/
    // переход на экран "Настройки"
    public void showSettings() {
        showTopFragment(FSettingsDrivers.newInstance());
    }

    // переход на экран "Домой"
    public void showHome(boolean isResetCar) {
        // isResetCar is handed to FHome.createWithCars; onBackPressed passes false.
        showTopFragment(FHome.createWithCars(isResetCar));
    }

    // переход на экран "Радар"
    public void showRadar() {
        showTopFragment(FRadar.newInstance());
    }

    public void showTransferFinish() {
        showTopFragment(TransferMoneyFinish.newInstance());
    }

    public void showTransferStepTwo(String callSign, long balance, Float amountTransfer,String errorSum ) {
        showTopFragment(TransferMoneyStepTwo.newInstance(callSign,balance,amountTransfer,errorSum));
    }

    public void showTransferErrorBalance(float amountTransfer, float balance,long fee) {
        showTopFragment(TransferMoneyErrorBalanse.newInstance(amountTransfer,balance,fee));
    }

    public void showRadarEditor(int zoneId) {
        showTopFragment(FRadarEditor.newInstance(zoneId));
    }

    public void showSupport() {
        showTopFragment(FSupport.newInstance());
    }

    public void showTransferStepOne(float balance,long fee) {
        showTopFragment(TransferMoneyStepOne.newInstance(balance,fee));
    }

    // переход на экран "Настройки"
    public void showOptions() {
        showTopFragment(FOptions.newInstance());
    }

    // переход на экран "Список заказов" с выбранной вкладкой
    public void showOrdersTabs(int defaultTab) {
        // Closes the left menu and posts screen code 2 on the bus before the list replaces the top
        // fragment. The home path in onBackPressed posts code 1 instead.
        closeLeftMenu();
        App.bus.post(new BusWorkScreenChanged(2));
        showTopFragment(FOrdersTabs.newInstance(defaultTab));
    }

    // для этого события показываем диалог об остановке
    @Subscribe
    public void onBusOnLogOut(BusOnLogOut event) {
        showOneButtonDialog(getString(R.string.error_stop), getString(R.string.error_stop_message), this);
    }

    /**
     * Displays Alert.
     */
    public void showOneButtonDialog(String title, String message, Activity activity) {
        // Nothing is shown for a null or finishing activity, because there is no live window to
        // attach the dialog to.
        if (activity != null && !activity.isFinishing()) {
            Dialog alert = new Dialog(activity);
            LayoutInflater inflater = alert.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_one_button, null);
            // requestWindowFeature has to run before setContentView on the dialog, or Android
            // throws.
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
            alert.setContentView(view);

            TextView titleTv = (TextView) view.findViewById(R.id.dialog_title);
            TextView messageTv = (TextView) view.findViewById(R.id.dialog_mess);

            // A null title hides the title view entirely rather than showing it empty. The message
            // is always set.
            if (title != null) {
                titleTv.setText(title);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            messageTv.setText(message);
            TextView ok = (TextView) view.findViewById(R.id.dialo_yes);
            ok.setText(R.string.value_ok_button);
            // The button text comes from resources, not from the caller. The click listener
            // receives this activity and the dialog.
            ok.setOnClickListener(new DialogDismissTaskClick(this, alert));
            alert.show();
        }
    }


    @Subscribe
    public void onBusOrderForNavi(BusOrderForNavi busOrderForNavi){
        // Any navigator id other than the literal "xxx" sends the order straight to NaviLauncher;
        // with "xxx" the order opens inside the app. getNaviListId must not return null, since
        // equals is called on it.
        if (!App.settings.getNaviListId().equals("xxx")){
            NaviLauncher.launch(busOrderForNavi.item, this);
        } else {
            showOrder(busOrderForNavi.item.id);
        }
    }

    @Subscribe
    public void onBusOnBackPressed(BusOnBackPressed event) {
        // Bus Back requests go through the same container order as the hardware Back key.
        onBackPressed();
    }

    /**
     * Back is offered to containers in a fixed order: alarm, then info, then extra, then top. Only
     * the first non-empty one is asked; if its isBackEnabled returns false it is removed (or,
     * for the top one, replaced by home).
     */
    @Override
    public void onBackPressed() {
        // Any progress overlay is hidden first, whatever the containers hold.
        hideProgress();
        // Each container must hold a BaseFragment or be empty. An empty container yields null and
        // passes the check on to the next container.
        BaseFragment af = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_alarm_container);
        if (af != null) {
            if (!af.isBackEnabled()) removeFragment(af);
        } else {
            BaseFragment iff = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
            if (iff != null) { // информационный фрагмент
                if (!iff.isBackEnabled()) removeFragment(iff);
            } else {
                BaseFragment exf = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_extra_fragment_container);
                if (exf != null) {
                    if (!exf.isBackEnabled()) removeFragment(exf);
                } else {
                    BaseFragment topFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
                    // An empty top container is treated like FHome and goes to the double-press
                    // exit check.
                    if (topFragment != null && !(topFragment instanceof FHome)) {
                        if (!topFragment.isBackEnabled()) {
                            showHome(false);
                            App.bus.post(new BusWorkScreenChanged(1));
                        }
                    } else {
                        // For example, presses at 10000 and 13000 ms differ by 3000, which is
                        // under 5000, so the second press opens the launcher. Presses 6000 ms
                        // apart only move the timer. Leaving starts the home screen instead of
                        // calling finish, so this activity stays alive.
                        if ((System.currentTimeMillis() - lastBackPressTime) < 5000) {

                            // повторное нажатие - уходим на домашний экран

                            Intent i = new Intent();
                            i.setAction(Intent.ACTION_MAIN);
                            i.addCategory(Intent.CATEGORY_HOME);
                            startActivity(i);
                        } else {
                            lastBackPressTime = System.currentTimeMillis();
                        }
                    }


                }

            }
        }
    }

    /**
     * Заменяет верхний фрагмент, закрывая дополнительный и информационный
     */
    private void showTopFragment(Fragment fragment) {
        // Extra and info are cleared before the new top fragment is committed, so the next Back
        // press reaches the new screen rather than an older order view. Nothing changes while the
        // activity is finishing.
        if (!isFinishing()) {
            removeExtraFragment();
            removeInfoFragment();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_top_fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Добавляет информационный фрагмент
     */
    public void showInfoFragment(Fragment fragment){
        // Clears only the extra container; the alarm and top fragments stay. The new info fragment
        // replaces any previous one.
        if (!isFinishing()) {
            removeExtraFragment();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_info_fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Добавляет дополнительный фрагмент
     */
    public void showExtraFragment(Fragment fragment){
        // Leaves the info and top containers untouched, so an extra fragment can open while an
        // order screen is shown.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_extra_fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Удаляет основной информационный фрагмент.
     */
    public void removeInfoFragment() {
        if (!isFinishing()) {
            // An empty container yields null, which removeFragment ignores.
            BaseFragment f = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
            removeFragment(f);
        }
    }

    /**
     * Удаляет дополнительный фрагмент.
     */
    public void removeExtraFragment(){
        if (!isFinishing()) {
            BaseFragment f = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_extra_fragment_container);
            removeFragment(f);
        }
    }

    /**
     * Показывает информационный фрагмент заказа.
     */
    public boolean showOrder(long orderId){
        // Compact mode, although showOrderScreen still switches to full mode when a navigator id
        // other than "xxx" is set.
        return showOrderScreen(orderId, false);
    }

    /**
     * Показывает информационный фрагмент заказа в зависимости от его статуса.
     * Возвращает {@code false}, если заказ не найден.
     */
    public boolean showOrderScreen(long orderId, boolean fullMode) {
        boolean result = true;
        DriverState state = ServiceLocator.getDriverStore();
        ActiveOrder ord = state.orderManager.findById(orderId);

        // An unknown id returns false and leaves the UI untouched, so the menu stays as it was.
        if (ord == null) {
            result = false;
        } else {
            closeLeftMenu();
            // For example, fullMode false with navigator id "xxx" stays compact, while the same
            // call with any other id becomes full.
            fullMode = fullMode || !App.settings.getNaviListId().equals("xxx");

            // Status 4 picks FTaximeter in full mode and FOrderWorkMap otherwise. Statuses 1 and 7
            // always get FOrderInfo, with false as its second argument. Every other status gets
            // FOrderWork in full mode or FOrderWorkMap in compact mode.
            if (ord.status == 4){
                if (fullMode) {
                    showInfoFragment(FTaximeter.newInstance(orderId));
                } else {
                    showInfoFragment(FOrderWorkMap.newInstance(orderId));
                }
            } else if (ord.status == 1 ||
                    ord.status == 7) {
                showInfoFragment(FOrderInfo.newInstance(orderId, false));
            } else {
                if (fullMode) {
                    showInfoFragment(FOrderWork.newInstance(orderId));
                } else {
                    showInfoFragment(FOrderWorkMap.newInstance(orderId));
                }
            }
        }
        return result;
    }

    /**
     * Удаляет фрагмент оповещения
     */
    public void removeAlarmFragment() {
        // Clears the single alarm container that showAlarmFragment fills.
        if (!isFinishing()) {
            BaseFragment f = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_alarm_container);
            removeFragment(f);
        }
    }

    public void showLateArrival(long orderId) {
        showInfoFragment(FOrderLateArrival.newInstance(orderId));
    }

    /**
     * Открывает дополнительный фрагмент с информацией по заказу, если заказ существует.
     *
     * @param orderId
     * @return {@code true}, если инфомрация существует; {@code false}, если нет
     */
    public boolean showOrderInfoIfExists(long orderId) {
        boolean result;
        DriverState state = ServiceLocator.getDriverStore();
        ActiveOrder ord = state.orderManager.findById(orderId);
        if (ord == null) {
            result = false;
        } else {
            closeLeftMenu();
            // The order info goes into the extra container, not the info container, so an order
            // screen already in the info container is left in place.
            showExtraFragment(FOrderInfo.newInstance(orderId, false));
            result = true;
        }
        return result;
    }

    public boolean showOrderFinish(long orderId, Ride predicatedRide, Ride advanced){
        // Always returns true. The predicted and advanced rides are passed through to
        // FOrderWorkFinish.
        showInfoFragment(FOrderWorkFinish.newInstance(orderId, predicatedRide, advanced));
        return true;
    }

    /**
     * Returns 0 for an empty info container, 2 when it holds FOrderWork, and 1 for any other
     * fragment, including FTaximeter and FOrderWorkFinish.
     */
    public int getInfoFragmentType(){
        Fragment frg = getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
        if (frg == null) return 0;
        else if (frg instanceof FOrderWork) return 2;
        else return 1;
    }

    @Subscribe
    public void onBusRecreate(BusRecreate event){
       // After recreate, savedInstanceState is non-null, so initScreen keeps the restored menu
       // fragments and does not reopen the left menu.
       recreate();
    }

    @Subscribe
    public void onBusShowToast(BusShowToast event) {
        Toast.makeText(this, event.text, Toast.LENGTH_LONG).show();
    }

    @Subscribe
    public void onBusHideProgress(BusHideProgress event) {
        hideProgress();
    }

    @Subscribe
    public void onBusWishShowOrder(BusWishShowOrder event){
        // For order type 3 the list first opens on tab 3, which clears the info container, and
        // then the order opens in the info container. For other types only the order is shown.
        if (event.orderType == 3) showOrdersTabs(3);
        showOrder(event.orderId);
    }

    @Subscribe
    public void onBusWishShowOrderRadar(BusWishShowOrderRadar event){
        // The radar order opens only while the driver store reports a valid state. It goes into
        // the extra container, with true as FOrderInfo's second argument.
        if (ServiceLocator.getDriverStore().hasValidState()) {
            showExtraFragment(FOrderInfo.newInstance(event.orderId, true));
        }
    }

    @Subscribe
    public void on(BusWishShowOrderList event){
        // Skipped while FOrderWork is open, because showOrdersTabs goes through showTopFragment
        // and would remove it.
        if (getInfoFragmentType() != 2) {
            showOrdersTabs(event.orderType);
        }
    }

    @Subscribe
    public void onBusShowProgress(BusShowProgress event) {
        showProgress();
    }

    public void showProgress() {
        // There is no null check here, so this must run after ButterKnife.inject has bound
        // progressFrame.
        progressFrame.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        // The null check lets onBackPressed and bus events call this even before the views are
        // bound.
        if (progressFrame != null) {
            progressFrame.setVisibility(View.GONE);
        }
    }

    public void removeFragment(BaseFragment fr){
        // Null is ignored, so callers can pass the result of findFragmentById directly.
        if (fr != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fr)
                    .commitAllowingStateLoss();
        }
    }

    @Subscribe
    public void onBusErrorFatal(BusErrorFatal event) {
        // Shows the toast, stops the driver service and closes the screen; finishWithError does
        // the same without the toast.
        showToast(getString(R.string.error_fatal_message));

        // завершаем работу сервиса
        App.instance.stopDriverService();
        finish();
    }

    public void finishWithError() {
        // завершаем работу сервиса
        App.instance.stopDriverService();
        finish();
    }

    public void restartApp() {
        // The driver service is stopped and this screen finished before ActivityStart is launched.
        App.instance.stopDriverService();
        this.finish();
        startActivity(new Intent(this, ActivityStart.class));
    }
    

    public void showAlarmFragment(Fragment fragment) {
        // Unlike the other show methods, this commits even while the activity is finishing. The
        // alarm container holds one fragment, so a new alarm replaces the previous one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_alarm_container, fragment)
                .commitAllowingStateLoss();
    }

    public void showAlarmConfirmation(long orderId){
        // The confirmation goes into the alarm container, which Back checks before every other
        // container.
        showAlarmFragment(FOrderAlarmConfirmation.newInstance(orderId));
    }

    @Override
    public void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // Only intents whose extras contain orderId are handled. The id defaults to 0 if it is
        // missing or stored under another type.
        if (extras != null) {
            if (extras.containsKey("orderId")) {
                // intent.getAction() must be non-null here. SHOW_OFFER_ORDER opens order info in
                // the extra container, ACTION_SHOW_ORDER_STATUS_RESERVED and showAlertStatus fill
                // the alarm container, and SHOW_RADAR_ORDER goes through the bus so its
                // valid-state check applies.
                if (intent.getAction().equals("SHOW_OFFER_ORDER")) {
                    showOrderInfoIfExists(extras.getLong("orderId", 0));
                } else if (intent.getAction().equals("ACTION_SHOW_ORDER_STATUS_RESERVED")) {
                    showAlarmConfirmation(extras.getLong("orderId", 0));
                } else if (intent.getAction().equals("showAlertStatus")) {
                    showAlertStatus(extras.getLong("orderId", 0));
                } else if ((intent.getAction().equals("SHOW_RADAR_ORDER"))) {
                    App.bus.post(new BusWishShowOrderRadar(extras.getLong("orderId", 0)));
                } else {
                    // If the order is not known, the list opens on tab 1 instead.
                    if (!showOrder(extras.getLong("orderId", 0))) {
                        showOrdersTabs(1);
                    }
                }
            }
        }
    }
    private void showAlertStatus(long orderId) {
        showAlarmFragment(FAlarmAlertStatus.newInstance(orderId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // screenState is 1 while the screen is resumed and 2 once it is paused.
        App.screenState = 1;
        App.instance.getTracker().setScreenName("aWork");
        App.instance.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        // Starts EmptyService with enabledWindowTaximetr false and parent id "home".
        startEmptyService("home");
    }
    
    private void startEmptyService(String appIdParent) {
        Intent emptyIntent = new Intent(ActivityWork.this, EmptyService.class);
        emptyIntent.putExtra("enabledWindowTaximetr", false);
        emptyIntent.putExtra("appIdParent", appIdParent);
        startService(emptyIntent);
    }

    @Override
    protected void onPause() {
        App.screenState = 2;
        super.onPause();
        
        // appIdParent is used once: a value set elsewhere goes to the service on this pause and is
        // then cleared, so the next pause falls back to "home".
        String appIdParent = App.settings.appIdParent;
        if (appIdParent == null) appIdParent = "home"; 
        startEmptyServiceWithTaximeter(appIdParent);
        App.settings.appIdParent = null;
    }

    private void startEmptyServiceWithTaximeter(String appIdParent) {
        // The taximeter window is requested only when App forces it or settings do not hide it.
        // Otherwise no service is started on pause.
        if (App.instance.taximeterWindowForced || !App.settings.taximeterWindowHidden) {
            Intent emptyIntent = new Intent(ActivityWork.this, EmptyService.class);
            emptyIntent.putExtra("enabledWindowTaximetr", true);
            emptyIntent.putExtra("appIdParent", appIdParent);
            startService(emptyIntent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events from reaching a destroyed
        // activity. It pairs with the registration in onCreate, including across recreate.
        App.bus.unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onBusNewVersionAvailable(BusNewVersionAvailable e) {
        // The new-version notice uses the alarm container and replaces any alarm already shown.
        showAlarmFragment(FNewVersion.newInstance());
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved e) {
        // Only removals on channel 2 that were not finish requests are handled. For those,
        // discharging is turned off again in settings and through WSMethodOrdersDischarging, sound
        // 5 is played and the cancellation alarm is shown.
        if (e.channel == 2 && !e.finishRequested) {
            App.settings.setDischarging(false);
            WSMethodOrdersDischarging.request(false);
            ServiceLocator.getSoundPlayer().playSound(5, false);
            showAlarmFragment(FAlarm.newInstance(getString(R.string.order_was_canceled)));
        }
    }

    @Subscribe
    public void onBusPreorderTimeChanged(BusPreorderTimeChanged e) {
        // Uses the same sound and alarm container as a cancellation, with the time-changed text.
        ServiceLocator.getSoundPlayer().playSound(5, false);
        showAlarmFragment(FAlarm.newInstance(getString(R.string.time_was_changed)));
    }

    public void showMoney(){
        showTopFragment(FMoney.newInstance());
    }

    public void showPayments() {
        showTopFragment(FPayments.newInstance());
    }

    public void showQiwiSelectPhone(WSPaymentGetCredentials.Payments driver){
        showTopFragment(FPayQiwiSelectPhone.newInstance(driver));
    }

    public void showQiwiSetMoney(String phone, long driverId){
        showTopFragment(FPayQiwiSetMoney.newInstance(phone, driverId));
    }

    public void showQiwiSuccess(String sum, String phone){
        showTopFragment(FPayQiwiSuccess.newInstance(sum, phone));
    }

    public void showStandSelect() {
        // Stand selection goes into the extra container and leaves the top and info screens as
        // they are.
        showExtraFragment(FStandSelect.newInstance());
    }

    public void showPayCard() {
        showTopFragment(FPayCard.newInstance());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Проверяет доступность GPS. Если не включен, то выводит диалог о том, что
     * нужно включить для определения местоположения.
     */
    void checkGpsEnabled() {
        // Only the GPS provider is checked, so network location being on does not prevent the
        // dialog.
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsIsEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gpsIsEnabled) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            // The dialog cannot be dismissed with Back or an outside tap, so the driver must pick
            // a button. Yes goes to LocationSettingsClick and no goes to WorkDialogCancelClick.
            builder.setMessage(getString(R.string.gps_check_fail))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.yes), new LocationSettingsClick(this))
                    .setNegativeButton(getString(R.string.no), new WorkDialogCancelClick(this));

            android.support.v7.app.AlertDialog alert = builder.create();
            // The dialog is not shown if the activity is already finishing.
            if (!isFinishing()) alert.show();
        }
    }

    public void showConfirmBonus(float s, BigDecimal b) {
        // The bonus confirmation goes into the alarm container, which Back checks before the info
        // container.
        showAlarmFragment(FConfirmBonus.newInstance(s,b));
    }

    /**
     * onBackPressed runs first, so the info fragment looked up afterwards is whatever survived
     * that press; the bonus payment is applied only if it is still an FOrderWorkFinish.
     */
    public void applyBonusPayment(float bonus) {
        onBackPressed();
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
        // Because Back acts on the alarm container first, a bonus dialog shown there is what that
        // press reaches. An FOrderWorkFinish beneath it then gets setBonusPayment and
        // completeOrder, in that order.
        if (f != null && f instanceof FOrderWorkFinish) {
            ((FOrderWorkFinish) f).setBonusPayment(bonus);
            ((FOrderWorkFinish) f).completeOrder();
        }
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for every request code go only to the top fragment, including code 1 from the
        // overlay request and the Play services dialog code. The top fragment must extend
        // BaseFragment.
        BaseFragment topFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
        if (topFragment != null) {
            topFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void startAddressFetch(final double latitude, final double longitude, final long orderID) {
        // The coordinates and order id go to FetchAddressIntentService as the extras lat, lon and
        // order_id. This method only starts the service and returns nothing.
        Intent intent = new Intent(this, FetchAddressIntentService.class);
        intent.putExtra("lat", latitude);
        intent.putExtra("lon", longitude);
        intent.putExtra("order_id", orderID);
        
        startService(intent);
    }

    /**
     * Returns false when the driver store, the selected car or its option list is missing, when
     * the store's state is not valid, or when the list is empty. It returns true only for a
     * non-empty list in a valid state.
     */
    public boolean hasCarOptions() {
        boolean result = false;

        DriverState driverServes = ServiceLocator.getDriverStore();
        if(driverServes == null)
            return false;

        WS_Car car = driverServes.getSelectedCar();
        if(car == null)
            return false;

        List<WS_CarOption> list = car.optionList;
        if (list != null && ServiceLocator.getDriverStore().hasValidState()) {
            result = list.size() != 0;
        }
        return result;
    }
}
