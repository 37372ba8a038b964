/*
 * Fragment for the transfer's closing screen: it inflates its layout, gives the close button a
 * listener that holds this fragment, and onClose asks the work activity to switch to the money
 * screen.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.onlinetaxicity.driver.R;

/**
 * Last step of the money transfer, shown once the server confirms it; closing returns to the
 * money screen.
 */
public class TransferMoneyFinish extends BaseFragment {

    /**
     * Takes no arguments, so the fragment is created without an arguments bundle.
     */
    public static Fragment newInstance() {
        return new TransferMoneyFinish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_money_finish, container, false);
        // The listener is given this fragment, so it can reach onClose below.
        view.findViewById(R.id.f_transfer_close).setOnClickListener(new TransferMoneyFinishCloseListener(this));
        return view;
    }

    public void onClose() {
        getWorkActivity().showMoney();
    }
}
