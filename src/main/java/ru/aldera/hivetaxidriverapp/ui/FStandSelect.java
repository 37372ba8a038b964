/*
 * Lists taxi stands so the driver can join one or leave their current one. On activity creation
 * the fragment shows progress and requests the stand list. The list arrives as a BusGotStandsList
 * event, and showStands rebuilds the rows: a "no stand" entry first, then one row per stand, each
 * with a listener that holds this fragment. Each row reads the driver's current stand position
 * from the driver store, to mark the selected stand and show the driver's queue place. A
 * BusStandsPositionChanged event closes the screen through back navigation.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSStandsGet;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;
import ru.onlinetaxicity.driver.R;

public class FStandSelect extends BaseViewFragment {

    @InjectView(R.id.stand_select_back) ImageView vBack;
    @InjectView(R.id.ss_list) LinearLayout vList;

    public static BaseViewFragment newInstance() {
        return new FStandSelect().withViewId(R.layout.f_stand_select);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The back icon follows the day or night theme.
        vBack.setImageResource(App.settings.selectByTheme(R.drawable.back_day, R.drawable.back_night));

        App.bus.post(new BusShowProgress());
        WSStandsGet.request();
    }

    @Subscribe
    public void onBusGotStandsList(BusGotStandsList data) {
        showStands(data.list);
    }

    private void showStands(ArrayList<WS_TaxiStand> list) {
        // Clearing first means each delivered list replaces the rows instead of adding to them.
        vList.removeAllViews();
        // The no-stand row gets StandUnregisterClick, while each real stand below gets
        // StandRegisterClick with its own stand.
        createStandView(new WS_TaxiStand(getString(R.string.not_parking_lot))).setOnClickListener(new StandUnregisterClick(this));

        for (final WS_TaxiStand stand : list) {
            createStandView(stand).setOnClickListener(new StandRegisterClick(this, stand));
        }

    }

    private View createStandView(WS_TaxiStand stand) {
        // Read for every row and compared by id, so standPosition must be set before a list
        // arrives.
        WS_StandsPosition pos = ServiceLocator.getDriverStore().standPosition;

        // Inflated with attachToRoot false and added explicitly at the end, so each row is added
        // exactly once.
        View view = LayoutInflater.from(vList.getContext()).inflate(R.layout.i_stand_select, vList, false);
        TextView name = (TextView) view.findViewById(R.id.ss_item_name);
        TextView total = (TextView) view.findViewById(R.id.ss_item_total);
        View selected = view.findViewById(R.id.ss_item_selected);
        TextView queue = (TextView) view.findViewById(R.id.ss_item_queue);
        
        name.setText(stand.name);
        // id -1 is the "no stand" entry
        if (stand.id == -1) {
            total.setVisibility(View.GONE);
        }
        else {
            // A stand with an empty queue draws its total in grey.
            if(stand.queueSize == 0) {
                total.setTextColor(0xFF909090);
            }

            // For the driver's current stand, queue shows the driver's place and total shows the
            // size after a bar. For example, position 2 of 5 shows "2" and " | 5"; other stands
            // show only "5".
            if (stand.id == pos.id) {
                queue.setText("" + pos.position);
                total.setText(" | " + stand.queueSize);
            }
            else {
                queue.setText("");
                total.setText("" + stand.queueSize);
            }
        }
        // INVISIBLE keeps the mark's space in the row; the no-stand row is marked when the
        // position id is -1.
        selected.setVisibility(pos.id == stand.id ? View.VISIBLE : View.INVISIBLE);

        vList.addView(view);
        return view;
    }

    @OnClick(R.id.stand_select_back)
    void onBack() { getWorkActivity().onBackPressed(); }

    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged data) {
        // Any change of position closes the list.
        getWorkActivity().onBackPressed();
    }

}
