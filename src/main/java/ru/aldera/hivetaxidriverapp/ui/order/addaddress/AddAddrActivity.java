/*
 * Hosts the flow for editing an order's route: a list fragment where stops are reordered or
 * removed, and a map fragment where a new point is picked. Both fragments replace each other in
 * the same work container through showFragment. They exchange the picked point through this
 * activity's address field, which the map fragment sets and the list fragment reads when it is
 * created. The activity closes itself when the order id does not match a known active order. It
 * can also start a background reverse-geocoding service for given coordinates on behalf of the map
 * fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.FetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.onlinetaxicity.driver.R;

public class AddAddrActivity extends AppCompatActivity {

	/**
	 * CLEAR_TOP plus NEW_TASK lets this start from any context and drops activities stacked above
	 * an existing instance; the order id travels as the long extra "id".
	 */
	public static void start(Activity activity, long orderId) { activity.startActivity(new Intent(activity, AddAddrActivity.class)
		.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
		.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		.putExtra("id", orderId));
	}

	FrameLayout progressBar;
	/**
	 * Holds the point picked on the map between fragment swaps; it is saved as JSON so it survives
	 * recreation, and a null value round-trips as null.
	 */
	private WS_Address address;
	private long orderId;
	ActiveOrder activeOrder;

	public WS_Address getAddress() { return address; }

	@Override public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so the views created afterwards use it;
		// setting 0 selects the light variant and any other value the dark one.
		setTheme(App.settings.getThemeScreenItem()==0 ? R.style.AppTheme_Light_AA : R.style.AppTheme_Dark_AA);
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		App.bus.register(this);
		// Only devices whose isPlanshet resource is false are locked to portrait.
		if(!getResources().getBoolean(R.bool.isPlanshet))
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_add_addr);
		Toolbar toolbar = (Toolbar) findViewById(R.id.aa_toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle(R.string.title_aa_addr);
		toolbar.setNavigationOnClickListener(new AddAddrBackClickListener(this));
		toolbar.setTitleTextColor(ContextCompat.getColor(this, App.settings.getThemeScreenItem()==0 ? R.color.text_main : R.color.night_text_main));
		progressBar = (FrameLayout) findViewById(R.id.aa_progressbar);
		// A missing extra yields 0, which then fails the lookup below unless an order with id 0
		// exists.
		orderId = getIntent().getLongExtra("id", 0L);
        activeOrder = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		// Without a matching active order there is nothing to edit, so the screen closes at once.
		if(activeOrder == null)
			finish();
		else {
			// On recreation the fragment manager restores the shown fragment itself, so only the
			// address is restored; on a fresh start the list fragment is shown with no address
			// name.
			if(savedInstanceState != null) address = new Gson().fromJson(savedInstanceState.getString("WS_Address"), WS_Address.class);
			else showFragment(FAddEditAdress.newInstance(orderId, null));
		}
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("WS_Address", new Gson().toJson(address));
	}

	/**
	 * From the map fragment, back returns to the list fragment without passing an address name, so
	 * the point picked there is not offered to the list.
	 */
	@Override public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.work_container);
		if(fragment == null || !(fragment instanceof FMapAddEditAdress)) {
			finish();
			super.onBackPressed();
		}
		else {
			showFragment(FAddEditAdress.newInstance(orderId, null));
		}
	}

	public void showFragment(Fragment fragment) {
		// Skipped while finishing; commitAllowingStateLoss lets bus callbacks swap fragments even
		// after the state has been saved, at the cost of the swap not being kept in that saved
		// state.
		if(!isFinishing())
			getSupportFragmentManager().beginTransaction().replace(R.id.work_container, fragment).commitAllowingStateLoss();
	}
	@Override protected void onDestroy() {
		ButterKnife.reset(this);
		App.bus.unregister(this);
		super.onDestroy();
	}

	/**
	 * Fallback lookup used when the server finds no nearby address; the service gets the
	 * coordinates and the order id as extras.
	 */
	protected void startAddressFetch(double lat, double lon) {
		Intent intent = new Intent(this, FetchAddressIntentService.class);
		intent.putExtra("lat", lat); intent.putExtra("lon", lon); intent.putExtra("order_id", orderId);
		startService(intent);
	}

	/**
	 * Called by the map fragment; the list fragment reads this value in its onActivityCreated.
	 */
	public void setAddress(WS_Address addr) {
		this.address = addr;
	}
}
