/*
 * Fragment showing the stored radar templates as a list of selectable rows. Once the activity is
 * created, it takes the settings store from the driver store and renders one row per target. Each
 * row gets a radio button with an activate listener and a shared select listener on its icon and
 * text. Its cost and ratio views appear according to the item's flags. Both the back button and
 * system back send a "driver.current" request and then show the orders tabs.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSSetOrdersViewApply;
import ru.aldera.hivetaxidriverapp.order.RadarSettingsStore;
import ru.aldera.hivetaxidriverapp.order.RadarState;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.utils.ConfigValues;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FRadar extends BaseViewFragment
{

	public static BaseFragment newInstance()
	{
		return new FRadar().withViewId(R.layout.f_radar);
	}

	@InjectView(R.id.radar_contener_list)
	LinearLayout radarContenerList;

	/**
	 * Assigned in onActivityCreated, so renderRadarList must not run before that.
	 */
	RadarSettingsStore orderData;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		orderData = ServiceLocator.getDriverStore().settings;
		renderRadarList();
	}

	/**
	 * Rebuilds every row from freshly loaded settings, and the listeners get this fragment and the
	 * same radarList, so they share one state object.
	 */
	final void renderRadarList()
	{
		// Clearing first lets the list be re-rendered without duplicate rows.
		radarContenerList.removeAllViews();

		RadarState radarList = orderData.loadSettings();
		// Chosen once before the loop, so every row's activate listener receives the same selected
		// item.
		ConfigValues selectedItem = pickSelectedItem(radarList);

		for (ConfigValues item : radarList.targets)
		{
			// Not attached on inflation; the row is added at the end of each loop pass.
			ViewGroup itemView = (ViewGroup) LayoutInflater.from(radarContenerList.getContext()).inflate(R.layout.radar_i, radarContenerList, false);

			RadioButton radioButton = (RadioButton) itemView.findViewById(R.id.radar_radio_button);
			radioButton.setOnClickListener(new RadarTemplateActivateListener(this, radarList, selectedItem, item));

			ImageView imageIcon = (ImageView) itemView.findViewById(R.id.radar_image_icon);
			LinearLayout textThemeList = (LinearLayout) itemView.findViewById(R.id.radar_text_theme_list);
			RadarTemplateSelectListener listener = new RadarTemplateSelectListener(this, radarList, item);
			imageIcon.setOnClickListener(listener);
			textThemeList.setOnClickListener(listener);

			TextView radarKmInfo = (TextView) itemView.findViewById(R.id.radar_km_info_list);
			TextView radarKm = (TextView) itemView.findViewById(R.id.radar_km_list);

			View radarPrefixInfo = itemView.findViewById(R.id.radar_prefix_info_list);

			TextView radarCost = (TextView) itemView.findViewById(R.id.radar_cost_list);
			TextView radarName = (TextView) itemView.findViewById(R.id.radar_name_template);
			radarName.setText(item.label);
			// Rows with locked set show as checked, including the one pickSelectedItem may have
			// just locked.
			if (item.locked)
				radioButton.setChecked(true);
			else
				radioButton.setChecked(false);

			// The optional views start hidden; the muted and vibrate flags below reveal them.
			radarKmInfo.setVisibility(View.GONE);
			radarKm.setVisibility(View.GONE);

			radarPrefixInfo.setVisibility(View.GONE);
			radarCost.setVisibility(View.GONE);

			if (item.muted)
			{
				radarCost.setVisibility(View.VISIBLE);
				radarPrefixInfo.setVisibility(View.VISIBLE);
				// count is widened to float, converted by toMoneyDecimal, then formatted by
				// formatMoney with the work activity.
				float mPrefCost = item.count;
				radarCost.setText(MoneyFormatter.formatMoney(getWorkActivity(), MoneyFormatter.toMoneyDecimal(mPrefCost)));
			}

			if (item.vibrate)
			{
				// The ratio is shown as plain text alongside its label view.
				radarKmInfo.setText(String.valueOf(item.ratio));
				radarKm.setVisibility(View.VISIBLE);
				radarKmInfo.setVisibility(View.VISIBLE);
			}
			radarContenerList.addView(itemView);
		}
	}

	// Returns the last selected template, or selects the first one if none is selected
	private ConfigValues pickSelectedItem(RadarState radarList)
	{
		ConfigValues selectedItem = null;
		for (ConfigValues iter : radarList.targets)
		{
			// There is no break, so when several targets are locked the last one is returned and
			// the others keep their flag.
			if (iter.locked)
				selectedItem = iter;
		}
		if (selectedItem == null)
		{
			selectedItem = radarList.targets.get(0);
			// The lock is set on the in-memory target only; this method does not save it.
			selectedItem.locked = true;
		}
		return selectedItem;
	}

	@OnClick(R.id.radar_add)
	public void onAddClick()
	{
		getWorkActivity().showRadarEditor(-1);
	}

	@OnClick(R.id.idit_image_back)
	public void onBackClick()
	{
		returnToOrders();
	}

	@Override
	public boolean isBackEnabled()
	{
		// System back does the same as the back button and reports true.
		returnToOrders();
		return true;
	}

	private void returnToOrders()
	{
		// Sent before switching screens, just as the radar toggle in the tabs does after saving.
		WSSetOrdersViewApply.request("driver.current");
		getWorkActivity().showOrdersTabs(1);
	}


}
