/*
 * Last registration step: the driver enters a phone number and submits the whole registration. The
 * country comes from the first configured country, or "ru" if none is set, and gives the flag, the
 * dial prefix and the input mask. On send, the phone number and callsign are written into the
 * activity's RegistrationState. Then the owner and car data gathered in earlier steps are turned
 * into a DriverRegistration request, and the reply is handled by a callback built around this
 * fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.registration.common.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.ui.registration.request.CarInfo;
import ru.aldera.hivetaxidriverapp.ui.registration.request.DriverRegistration;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;
import ru.aldera.hivetaxidriverapp.utils.KeyboardUtils;
import ru.onlinetaxicity.driver.R;

public class FRegStep3 extends RegistrationFragment {

    @InjectView(R.id.login_phone_code)
    EditText loginPhoneCode;
    @InjectView(R.id.login_flag_icon)
    ImageView loginFlagIcon;
    @InjectView(R.id.login_phone_code_prefix)
    TextView loginPhoneCodePrefix;
    @InjectView(R.id.send_step_tree_sms)
    Button sendStepTreeSms;

    private MaskTextWatcher phoneMask;
    /**
     * Used by every CountryCodes lookup here; it is replaced only when AppConfig.countries is not
     * null.
     */
    private String countryCode = "ru";

    public static FRegStep3 newInstance() {
        FRegStep3 frag = new FRegStep3();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_reg_step_3, container, false);
        ButterKnife.inject(this, rootView);
        if (AppConfig.countries != null) {
            countryCode = AppConfig.countries[0];
        }
        loginPhoneCode.setOnEditorActionListener(new RegStep3EditorActionListener(this));
        // This watcher is given the same phone mask that bindCountry applies later, and it
        // receives the send button.
        ButtonEnableWatcher enableWatcher = new ButtonEnableWatcher(sendStepTreeSms, CountryCodes.getPhoneMask(countryCode));
        loginPhoneCode.addTextChangedListener(enableWatcher);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindCountry runs here, after the views were injected in onCreateView.
        bindCountry();
    }

    /**
     * The old watcher is removed first so that the phone field never carries two masks.
     */
    public void setPhoneMask(String mask) {
        if (phoneMask != null) {
            loginPhoneCode.removeTextChangedListener(phoneMask);
        }
        phoneMask = new MaskTextWatcher(mask);
        loginPhoneCode.addTextChangedListener(phoneMask);
    }

    public void bindCountry() {
        loginFlagIcon.setImageResource(CountryCodes.getFlagResource(countryCode));
        loginPhoneCodePrefix.setText(CountryCodes.getPhonePrefix(countryCode));
        setPhoneMask(CountryCodes.getPhoneMask(countryCode));
        // Puts the cursor at the end of any existing text.
        loginPhoneCode.setSelection(loginPhoneCode.getText().length());
    }

    @OnClick(R.id.send_step_tree_sms)
    public void onSendClick() {
        Editable number = loginPhoneCode.getText();
        // Only a number whose length equals the mask length is accepted, so a partly typed number
        // shows the error toast.
        if (number == null || number.toString().length() != CountryCodes.getPhoneMask(countryCode).length()) {
            showToast(getResources().getString(R.string.error_phone_num));
        } else {
            // The progress shows before the request is built; a failed date check below hides it
            // again.
            navigateNext();
            ((ActivityRegistration) getActivity()).state.ownerInfo.phone = CountryCodes.getPhonePrefix(countryCode) + number.toString();
            // The callsign keeps only digits after the prefix, so a typed "(900) 123" becomes the
            // prefix followed by "900123". The stored phone above keeps the formatting.
            String driverPhone = CountryCodes.getPhonePrefix(countryCode)
                    + number.toString().replaceAll("\\D", "");
            ((ActivityRegistration) getActivity()).state.callsign = driverPhone;
            RegData ownerInfo = ((ActivityRegistration) getActivity()).state.ownerInfo;
            String lastName = ownerInfo.lastName;
            String firstName = ownerInfo.firstName;
            String middleName = ownerInfo.middleName;
            String residence = ownerInfo.residence;
            // The birth date must have three dot-separated parts, read as day, month and year;
            // they are reordered into a year-month-day timestamp at midnight with a zero offset.
            String[] dateArray = ownerInfo.birthDate.split("[.]");
            if (dateArray.length != 3) {
                hideProgress();
                Toast.makeText(ServiceLocator.getContext(), R.string.date_time_error, Toast.LENGTH_LONG).show();
            } else {
                String birthday = dateArray[2] + "-" + dateArray[1] + "-" + dateArray[0] + "T00:00:00-00:00";
                // Model, colour and body type come from step 2, which only moves on when all three
                // are set.
                int modelId = ownerInfo.model.id;
                int colorId = ownerInfo.color.id;
                int bodyTypeId = ownerInfo.bodyType.id;
                int dimensionType = ownerInfo.dimensionType;
                // Spaces are removed here and letters are upper-cased in the CarInfo call, so the
                // plate is sent in one compact form.
                String regNum = ownerInfo.regNumber.replace(" ", "");
                int year = Integer.parseInt(ownerInfo.year);
                CarInfo carInfo = new CarInfo(modelId, colorId, bodyTypeId, dimensionType, regNum.toUpperCase(), year);
                RegStep3ResponseCallback callback = new RegStep3ResponseCallback(this);
                // An empty middle name is sent as null.
                ServiceLocator.getHrApi().initRegDriverInfo(new DriverRegistration(lastName, firstName, "".equals(middleName) ? null : middleName, ownerInfo.gender, birthday, driverPhone, carInfo, residence), callback);
            }
        }
    }

    @OnClick(R.id.reg_clear_text_enabled)
    public void onClearClick() {
        loginPhoneCode.setText("");
    }

    @Override
    public void onDestroyView() {
        // Hides the soft keyboard attached to the phone field before the view goes away.
        KeyboardUtils.hideKeyboard(getActivity(), loginPhoneCode);
        super.onDestroyView();
    }
}
