/*
 * Screen for a free ride order: it loads the client tariff, hosts the address, map and options
 * fragments in one container, and submits the route. Tariffs are requested in onCreate and arrive
 * through the app bus in onBusMethodOrdersGetTariffs, which stores the first tariff. submitOrder
 * then needs both that tariff and routeData; it shows the progress overlay and sends the order,
 * and the bus reply in onBusOrdersSubmit closes the screen. The picked address is kept as JSON
 * across instance state saves.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersSubmit;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.WSOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRidePoint;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;
import ru.onlinetaxicity.driver.R;

public class AWorkFreeRide extends AppCompatActivity
{

    public ActiveOrder routeData;
    public WS_ClientTariff tariff;
    public static void start(Activity activity)
    {
        // CLEAR_TOP together with NEW_TASK brings back a running instance and drops the activities
        // above it, instead of stacking a second one.
        activity.startActivity(new Intent(activity, AWorkFreeRide.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    FrameLayout progressBar;
    private WS_Address address;

    public WS_Address getAddress()
    {
        return address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate and setContentView so that the views are inflated
        // with it. Item 0 selects the light theme.
        int theme = App.settings.getThemeScreenItem() == 0 ? R.style.AppTheme_Light_AA : R.style.AppTheme_Dark_AA;
        setTheme(theme);
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        App.bus.register(this);
        // Phones are held in portrait, and the isPlanshet resource lets tablets rotate.
        if (!getResources().getBoolean(R.bool.isPlanshet))
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_add_addr);
        Toolbar toolbar = (Toolbar) findViewById(R.id.aa_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new BackPressClickListener(this));
        int toolbarTextColor = App.settings.getThemeScreenItem() == 0 ? R.color.text_main :
                R.color.night_text_main;
        toolbar.setTitleTextColor(ContextCompat.getColor(this, toolbarTextColor));
        progressBar = (FrameLayout) findViewById(R.id.aa_progressbar);
        // Sent on every creation, including recreation after rotation; the reply lands in
        // onBusMethodOrdersGetTariffs.
        WSMethodOrdersGetTariffs.request();

        if (savedInstanceState != null)
            address = new Gson().fromJson(savedInstanceState.getString("WS_Address"),
                    WS_Address.class);
        else
        {
            // A fresh start shows the address fragment. On recreation, the fragment manager
            // restores the fragment that was shown.
            FFreeRideAdress frag = FFreeRideAdress.newInstance(null);
            showFragment(frag);
        }
    }

    public void submitOrder()
    {

        // tariff must already have been set by the tariffs reply, since its id is read here
        // without a check.
        long tId = tariff.id;
        List<Long> optionIds = getSelectedOptionIds();
        List<WS_FreeRideRoute> points = buildRoutePoints();
        showProgress();
        WSOrdersSubmit.request(tId, optionIds, points);
    }

    private List<Long> getSelectedOptionIds()
    {
        List<WS_ClientTariffOption> options = tariff.options;
        List<Long> optionIds = new ArrayList<>();
        if (options == null) options = new ArrayList<>();

        for (WS_ClientTariffOption option : options)
        {
            // Only options that are both switched on and changeable are sent. With option 5 on and
            // changeable and option 7 on but fixed, the list is [5].
            if (!option.state || !option.mutable) continue;
            optionIds.add(option.id);
        }

        return optionIds;
    }

    private List<WS_FreeRideRoute> buildRoutePoints()
    {
        if (routeData == null)
            finish();

        // Each route address becomes one free ride point built from its text and coordinates, in
        // route order.
        List<RouteAddress> addresses = routeData.getRoutePoints();
        List<WS_FreeRideRoute> routes = new ArrayList<>();
        for (RouteAddress a : addresses)
        {
           WS_FreeRidePoint fpoint=new WS_FreeRidePoint(a.getText(),a.getPoint().point);
            WS_FreeRideRoute route=new WS_FreeRideRoute(fpoint);
            routes.add(route);
        }
        return  routes;
    }

    @Subscribe
    public void onBusOrdersSubmit(BusOrdersSubmit event)
    {
        hideProgress();
        // Any submit reply closes the screen; the event's content is not read.
        finish();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // A null address is written as the JSON null and read back as null in onCreate.
        String json = new Gson().toJson(address);
        outState.putString("WS_Address", json);
    }

    @Override
    public void onBackPressed()
    {

        hideProgress();

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.work_container);
        // Back from the options or map step returns to the address step, created with the argument
        // "back". From any other fragment, back leaves the screen.
        if (fragment != null && (fragment instanceof FFreeRideOptions ||
                fragment instanceof FFreeRideMap))
        {
            FFreeRideAdress frag = FFreeRideAdress.newInstance("back");
            showFragment(frag);
        }
        else
        {
            finish();
            super.onBackPressed();
        }
    }


    public void showFragment(Fragment fragment)
    {
        // commitAllowingStateLoss lets the replace run even after the state has been saved, though
        // it may then be lost on restore. Nothing is done once the activity is finishing.
        if (!isFinishing())
            getSupportFragmentManager().beginTransaction().replace(R.id.work_container,
                    fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy()
    {
        ButterKnife.reset(this);
        // Balances the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        App.bus.unregister(this);
        super.onDestroy();
    }

    public void showProgress()
    {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress()
    {
        // The null check covers calls made before onCreate has found the overlay.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Subscribe
    public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs event)
    {
        List<WS_ClientTariff> result = event.result;
        // Only the first tariff in the reply is used; an empty reply is ignored.
        if (result.isEmpty()) return;
        tariff=result.get(0);
        ArrayList<WS_ClientTariffOption> options = new ArrayList<>();
        List<WS_CarOption> carOptions = ServiceLocator.getDriverStore().getSelectedCar().optionList;

        // keep only the tariff options that the car supports, all switched off
        for (WS_CarOption carOption : carOptions)
        {
            // The result follows the car's option order and holds only the ids present in both
            // lists. Each kept option takes the car's mutable flag and starts switched off. Car
            // options [3, 1] against tariff options [1, 2, 3] give [3, 1], and option 2 is dropped
            // from the stored tariff.
            for (WS_ClientTariffOption option : tariff.options)
            {
                if (option.id == carOption.id)
                {

                    option.mutable = carOption.mutable;
                    option.state = false;
                    options.add(option);
                }
            }
        }
        tariff.options = options;
        Log.d("handle_res123", "sizeT = " + result.size());
        Log.d("handle_res123", "sizeOp = " + tariff.options.size());
        String json = new Gson().toJson(tariff);
        Log.d("handle_res123", "result = " + json);
    }

    public void fetchAddress(double lat, double lon)
    {
        Intent intent = new Intent(this, FetchAddressIntentService.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        // The coordinates travel to FetchAddressIntentService as the extras lat and lon.
        startService(intent);
    }

    public void setAddress(WS_Address a)
    {
       address = a;
    }

    public void showToast(String message)
    {
        Toast.makeText(ServiceLocator.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
