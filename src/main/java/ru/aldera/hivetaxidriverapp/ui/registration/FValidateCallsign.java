/*
 * Runs the callsign step of the PIN login flow. When the activity is created it fetches the
 * current car over the HR API with signed Date and Authentication headers, and the reply comes
 * back through showCarInfo or retryLoadCarInfo. When the user submits a callsign it is parsed as
 * an int and looked up with the same signing. onDriverFound stores the found worker id and asks
 * the host to show the PIN step. Each request is skipped while the host activity is finishing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Map;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.registration.common.CarDetails;
import ru.aldera.hivetaxidriverapp.ui.registration.common.WorkerResult;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.aldera.hivetaxidriverapp.utils.KeyboardUtils;
import ru.aldera.hivetaxidriverapp.utils.RequestSigner;
import ru.onlinetaxicity.driver.R;

/**
 * Enter callsign value fragment
 */
public class FValidateCallsign extends BaseRegFragment {

    @InjectView(R.id.callsign_value) EditText callsignValue;
    @InjectView(R.id.fvc_brand_name_and_model_name) TextView brandAndModel;
    @InjectView(R.id.fvc_color_name) TextView colorNameCar;
    @InjectView(R.id.fvc_regnum_value) TextView regnumValue;
    @InjectView(R.id.fvc_reg_value) TextView fvcRegValue;
    @InjectView(R.id.fvc_regnum_img) ImageView fvcRegnumImg;

    public static FValidateCallsign newInstance() {
        return new FValidateCallsign();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_validate_callsign, container, false);
        ButterKnife.inject(this, v);
        // Puts the fragment on the shared App bus as soon as its view exists.
        App.bus.register(this);
        return v;
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callsignValue.setOnEditorActionListener(new ValidateCallsignEditorListener(this));
        // Started here rather than in onCreateView because it reaches the host through
        // getInitPinActivity.
        loadCarInfo();
    }

    private void loadCarInfo() {
        // The signed method and path must match the call that getCarInfo makes; only the Date and
        // Authentication entries are sent.
        Map<String, String> authArgs = RequestSigner.buildAuthHeaders("GET", "/api/driver-app/1.0/car");
        if (!getInitPinActivity().isFinishing()) {
            getInitPinActivity().showProgress();
            ServiceLocator.getHrApi().getCarInfo(
                    authArgs.get("Date"),
                    authArgs.get("Authentication"),
                    new ValidateCallsignCarValueCallback(this));
        }
    }

    /**
     * Acts only while the fragment is visible and the host is alive. If switchToNextServer returns
     * true it shows the central-server error and stops; otherwise it reloads against the next
     * server. Repeated failures therefore walk the server list until the selector reports true.
     */
    final void retryLoadCarInfo() {
        if (isVisible() && !getInitPinActivity().isFinishing()) {
            getInitPinActivity().hideProgress();
            final boolean centralServerAccessError = ServiceLocator.getServerSelector().switchToNextServer();
            if (centralServerAccessError)
                Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            else
                loadCarInfo();
        }
    }

    /**
     * Joins brand and model with one space, e.g. "Kia" and "Rio" give "Kia Rio"; a null part is
     * printed as the text null by string concatenation.
     */
    void showCarInfo(CarDetails car) {
        String brand_name = car.brandName;
        String color_name = car.colorName;
        String model_name = car.modelName;
        brandAndModel.setText( brand_name + " " + model_name);
        colorNameCar.setText( color_name);
        showRegnum(car.regnum);
    }

    private void showRegnum(String regnum) {
        // Color is reset each time so the plate text always uses the white night style once a
        // plate is shown.
        regnumValue.setTextColor(ContextCompat.getColor(getActivity(), R.color.night_text_white));
        regnumValue.setText(CountryCodes.formatRegNumber(regnum));
    }

    /**
     * Signs a GET for the find-driver path and sends the numeric callsign; progress is shown
     * before the call and left for the callback to clear.
     */
    private void findDriver(int value) {
        if (!getInitPinActivity().isFinishing()) {
            getInitPinActivity().showProgress();
            Map<String, String> authArgs = RequestSigner.buildAuthHeaders("GET", "/api/driver-app/1.0/driver/find-driver");
            ServiceLocator.getHrApi().initFindDriver(
                    authArgs.get("Date"),
                    authArgs.get("Authentication"),
                    value,
                    new ValidateCallsignCallsignCallback(this));
        }
    }

    void onDriverFound(WorkerResult driver) {
        // The worker id is saved before the PIN screen opens, so that screen already has it in app
        // storage.
        ServiceLocator.getAppStorage().setOnBehalfWorkerId(driver.workerId);
        getInitPinActivity().showPinFragment();
    }

    @OnClick(R.id.send_fv_pin)
    public void sendPin() {
        String textValue = callsignValue.getText().toString();

        // Only an exactly empty string gets the dialog. Text such as "007" parses to 7, dropping
        // leading zeros. Non-digits or values past the int range make Integer.parseInt throw
        // NumberFormatException.
        if ("".equals(textValue)) {
            DialogUtils.showFvcDialog(getString(R.string.title_value_error), getString(R.string.error_empty_pin), getInitPinActivity());
        } else {
            int value = Integer.parseInt(textValue);
            findDriver(value);
        }
    }

    @Override
    public void onDestroyView()
    {
        // Hides the keyboard while callsignValue is still bound, before the superclass tears the
        // view down.
        KeyboardUtils.hideKeyboard(FValidateCallsign.this.getActivity(), callsignValue);
        super.onDestroyView();
    }
}
