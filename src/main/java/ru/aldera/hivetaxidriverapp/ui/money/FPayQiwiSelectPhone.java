/*
 * Lets the driver pick one phone from a credentials reply for a QIWI top-up. newInstance copies
 * the phone list and organisation id into the arguments, onCreate reads them back, and
 * onActivityCreated fills the spinner from the list. The select button passes the chosen phone and
 * the organisation id to the activity's amount screen; a second button opens a tutorial video
 * through a view intent.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FPayQiwiSelectPhone extends BaseFragment {

    @InjectView(R.id.select_phone_spinner)
    Spinner spinner;

    @InjectView(R.id.qiwi_toolbar)
    ToolbarV1 toolbar;

    private ArrayList<String> phones;

    long orgId;

    public static FPayQiwiSelectPhone newInstance(WSPaymentGetCredentials.Payments payments) {

        FPayQiwiSelectPhone fragment = new FPayQiwiSelectPhone();
        Bundle args = new Bundle();
        // payments must be non-null; its values list goes into the Bundle under "list_phone", and
        // its orgId under "org_id".
        args.putStringArrayList("list_phone", payments.values);
        args.putLong("org_id", payments.orgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phones = getArguments().getStringArrayList("list_phone");
        orgId = getArguments().getLong("org_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.f_pay_qiwi_phone, container, false);
        ButterKnife.inject(this, result);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setToolbar(toolbar, false, getString(R.string.pay_qiwi_header));

        // The array is sized to the list so toArray fills it in place; PhoneNumberAdapter takes
        // the phones as a String array.
        String[] array = new String[phones.size()];
        array = phones.toArray(array);

        PhoneNumberAdapter adapter = new PhoneNumberAdapter(getWorkActivity(), R.layout.phone_row, array);
        spinner.setAdapter(adapter);
    }

    @OnClick(R.id.select_phone_button)
    public void onClickButtonSelectPhone() {
        // The value passed on is the selected spinner item's toString, together with the orgId
        // read from the arguments.
        String select_phone = spinner.getSelectedItem().toString();
        getWorkActivity().showQiwiSetMoney(select_phone, orgId);
    }

    @OnClick(R.id.pay_qiwi_howtutorial)
    public void onShowTutorial() {
        // ACTION_VIEW lets the system choose an app that can open the link.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=Co-nw5rNq0c"));
        startActivity(browse);
    }
}
