/*
 * Runs the PIN step of the login flow. The user enters a four-character PIN, which is checked for
 * emptiness and length. A valid PIN is saved in app storage and WSSessionAuth2.request() is
 * called. The fragment listens on the App bus for BusFValidatePin events. A positive event sends
 * the host to work, and a negative one shows a PIN error dialog. Back navigation, by button or by
 * canGoBack, returns to the callsign fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.network.WSSessionAuth2;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.aldera.hivetaxidriverapp.utils.KeyboardUtils;
import ru.onlinetaxicity.driver.R;

/**
 * Enter PIN  fragment
 */
public class FValidatePin extends BaseRegFragment {

    @InjectView(R.id.pin_value) EditText pinValue;

    public static FValidatePin newInstance() {
        return new FValidatePin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_validate_pin, container, false);
        ButterKnife.inject(this, v);
        // Registration lets the @Subscribe method onBusFValidatePin receive BusFValidatePin events
        // from the bus.
        App.bus.register(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pinValue.setOnEditorActionListener(new ValidatePinEditorListener(this));
        // Focus is set after the editor listener so the field is ready for typing when the step
        // opens.
        pinValue.requestFocus();
    }

    /**
     * Checks empty first, then length, so "" gets the empty-PIN message and "123" or "12345" the
     * length message. Only an exact four-character value reaches the request.
     */
    final void validatePin() {
        String value = pinValue.getText().toString();

        if ("".equals(value)) {
            DialogUtils.showFvcDialog(getString(R.string.title_value_error), getString(R.string.error_empty_pin), getInitPinActivity());
        } else if (value.length() != 4) {
            DialogUtils.showFvcDialog(getString(R.string.title_value_error), getString(R.string.error_lengh_pin), getInitPinActivity());
        } else {
            // The PIN is stored before WSSessionAuth2.request() is called. Progress stays up until
            // something calls hideProgress, as onBusFValidatePin does.
            getInitPinActivity().showProgress();
            ServiceLocator.getAppStorage().setDriverPin(value);
            WSSessionAuth2.request();
        }
    }

    @OnClick(R.id.validate_pin_bask)
    public void onPinBack() {
        getInitPinActivity().showCallsignFragment();
    }

    @Subscribe
    public void onBusFValidatePin(BusFValidatePin event) {
        // Events that arrive while the fragment is not visible are ignored and leave any progress
        // indicator as it is.
        if (isVisible()) {
            getInitPinActivity().hideProgress();
            if(event.isFValidatePin) {
                getInitPinActivity().goToWork();
            } else {
                DialogUtils.showFvcDialog(getString(R.string.title_value_error), getString(R.string.error_pin_value), getInitPinActivity());
            }
        }
    }

    @Override
    public boolean canGoBack(){
        getInitPinActivity().showCallsignFragment();
        return true;
    }

    @Override
    public void onDestroyView()
    {
        // Runs before super.onDestroyView so pinValue is still bound when the keyboard is hidden.
        KeyboardUtils.hideKeyboard(FValidatePin.this.getActivity(), pinValue);
        super.onDestroyView();
    }

}
