/*
 * First registration step, which collects the owner's last, first and middle names, gender, birth
 * date and residence. These are shown from, and written back to, the ownerInfo record shared by
 * the host ActivityRegistration. Editor actions in the text fields recolour the send button
 * through a silent validateFields run. updateDateField writes the stored year, month and day into
 * the date field as dd.MM.yyyy. sendStepOne validates with errors shown, saves the record, moves
 * on and requests the plate number mask; loadItems turns a country's formats into DictionaryItem
 * entries.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.ui.registration.common.Country;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryItem;
import ru.aldera.hivetaxidriverapp.ui.registration.common.RegistrationFragment;
import ru.onlinetaxicity.driver.R;

public class FRegStep1 extends RegistrationFragment
        implements TextView.OnEditorActionListener
{
    @InjectView(R.id.step_one_scroll)
    ScrollView vScroll;
    @InjectView(R.id.reg_last_name)
    EditText vLastName;
    @InjectView(R.id.reg_first_name)
    EditText vFirstName;
    @InjectView(R.id.reg_middle_name)
    EditText vMiddleName;
    @InjectView(R.id.reg_radio_group)
    RadioGroup vGender;
    @InjectView(R.id.reg_calendar)
    EditText vCalendar;
    @InjectView(R.id.reg_residence)
    EditText vRegResidence;
    @InjectView(R.id.send_step_one_button)
    Button vSendButton;

    /**
     * Date used by the picker and the date text; month is zero-based, as in Calendar.
     */
    int year;
    int month;
    int day;
    DatePickerDialog datePicker;
    private DatePickerDialog.OnDateSetListener dateListener = new RegStep1DateSetListener(this);

    public static FRegStep1 newInstance()
    {
        return new FRegStep1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.f_reg_step_1, container, false);
        ButterKnife.inject(this, view);
        final Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The picker opens 18 years before today, keeping today's month and day.
        datePicker = new DatePickerDialog(getActivity(), dateListener, year - 18, month, day);
        vCalendar.setOnFocusChangeListener(new RegStep1FocusListener(this));
        vLastName.setOnEditorActionListener(this);
        vFirstName.setOnEditorActionListener(this);
        vMiddleName.setOnEditorActionListener(this);
        vCalendar.setOnEditorActionListener(this);
        vRegResidence.setOnEditorActionListener(this);
        // Prefilling from the shared record lets the fields keep earlier input when the user comes
        // back to this step.
        final RegData regData = ((ActivityRegistration) getActivity()).state.ownerInfo;
        vLastName.setText(regData.lastName);
        vFirstName.setText(regData.firstName);
        vMiddleName.setText(regData.middleName);
        vCalendar.setText(regData.birthDate);
        vRegResidence.setText(regData.residence);
        return view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {

        // Empty fields are skipped, so an error already set on them stays. Returning false leaves
        // the editor action unconsumed, so the default handling, such as moving focus, still runs.
        if (v.getText().length() != 0)
        {
            v.setError(null);
            vSendButton.setBackgroundResource(validateFields(false) ? R.color.login_separator : R.color.bg_disabled_night);
        }

        return false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        String lastName = vLastName.getText().toString();
        String firstName = vFirstName.getText().toString();
        String middleName = vMiddleName.getText().toString();
        String calendar = vCalendar.getText().toString();
        String regResidence = vRegResidence.getText().toString();
        // The button is recoloured only when all five fields are filled, middle name included;
        // otherwise its colour is left as it is.
        if (lastName.length() != 0 && firstName.length() != 0 && regResidence.length() != 0 && middleName.length() != 0 && calendar.length() != 0)
        {
            vSendButton.setBackgroundResource(R.color.login_separator);
        }
    }

    /**
     * The checks run in order: last name, then first name, then residence and date. Middle name is
     * never checked. Result is true only when both the residence and the date are filled.
     */
    final boolean validateFields(boolean setError)
    {
        boolean result = false;
        // The else-if chain stops at the first empty name, so at most one name field gets an error
        // and the later fields are not checked.
        if (vLastName.getText().toString().length() == 0)
        {
            if (setError)
            {
                vLastName.requestFocus();
                vLastName.setError(getResources().getString(R.string.error_last_name));
            }
        }
        else if (vFirstName.getText().toString().length() == 0)
        {
            if (setError)
            {
                vFirstName.requestFocus();
                vFirstName.setError(getResources().getString(R.string.error_first_name));
            }
        }
        else
        {
            // Residence and date are both checked, and the date check runs second, so with both
            // empty the focus ends on the date field.
            if (vRegResidence.getText().toString().length() == 0)
            {
                if (setError)
                {
                    vRegResidence.requestFocus();
                    vRegResidence.setError(getString(R.string.error_residence_value));
                }
            }
            if (vCalendar.getText().toString().length() == 0)
            {
                if (setError)
                {
                    vCalendar.requestFocus();
                    vCalendar.setError(getResources().getString(R.string.error_calendar));
                }
            }
            else
            {
                // Reached only with a filled date, so true here means both date and residence are
                // filled.
                result = vRegResidence.getText().toString().length() != 0;
            }
        }
        return result;
    }

    final void updateDateField()
    {
        // Day and month are zero-padded and the month is shifted from zero-based: day 7 with month
        // 0 becomes 07.01 followed by the year.
        final StringBuilder sb = new StringBuilder();
        sb.append(day < 10 ? "0" + day : day);
        sb.append(".");
        sb.append(month + 1 < 10 ? "0" + (month + 1) : month + 1);
        sb.append(".");
        sb.append(year);
        vCalendar.setText(sb);
    }

    @OnClick(R.id.reg_calendar)
    public void showDatePicker()
    {
        datePicker.show();
    }

    @OnClick(R.id.send_step_one_button)
    public void sendStepOne()
    {
        if (validateFields(true))
        {
            String lastName = vLastName.getText().toString();
            String firstName = vFirstName.getText().toString();
            String middleName = vMiddleName.getText().toString();
            String calendar = vCalendar.getText().toString();
            String regResidence = vRegResidence.getText().toString();
            // The man button maps to 0; any other choice, including none, maps to 1.
            boolean b = vGender.getCheckedRadioButtonId() == R.id.reg_radio_man;
            final RegData regData = ((ActivityRegistration) getActivity()).state.ownerInfo;
            regData.lastName = lastName;
            regData.firstName = firstName;
            regData.middleName = middleName;
            regData.birthDate = calendar;
            regData.residence = regResidence;
            regData.gender = b ? 0 : 1;
            regData.docType = 0;
            RegStep1LoadCallback callback = new RegStep1LoadCallback(this);
            // navigateNext runs before the mask request is sent; the loaded result arrives through
            // the callback.
            navigateNext();
            ServiceLocator.getHrApi().initRegNumMask(callback);
        }
        else vSendButton.setBackgroundResource(R.color.bg_disabled_night);
    }

    /**
     * Appends to items in place, with each piece of the comma-separated dc.format going through
     * addItemIfMatch; for example, xxx,kxx gives two checks.
     */
    final void loadItems(List<DictionaryItem> items, Country dc)
    {
        // dc.format to list
        String formats = dc.format;
        long numericCountryCode = dc.countryId;
        String countryName = CountryCodes.getCountryNameByCode(Long.valueOf(numericCountryCode));
        long tlsId = dc.id;
        String tlsName = dc.name;
        Integer countryFlag = CountryCodes.getFlagByNumericCode(numericCountryCode);
        // The default code comes from the first entry of AppConfig.countryCodes, so that array
        // must not be empty.
        long defNumericCode = CountryCodes.getCountryCode(AppConfig.countryCodes[0]);//from first str
        if (formats.contains(","))
        {
            String[] frmts = formats.split(",");
            for (String format : frmts)
                addItemIfMatch(items, numericCountryCode, countryName, tlsId, tlsName, countryFlag, defNumericCode, format);
        }
        else
        {
            addItemIfMatch(items, numericCountryCode, countryName, tlsId, tlsName, countryFlag, defNumericCode, dc.format);
        }
    }

    private void addItemIfMatch(List<DictionaryItem> items, long numericCountryCode, String countryName, long tlsId, String tlsName, Integer countryFlag, long defNumericCode, String format)
    {
        // x becomes # and k, l and y become U, then surrounding spaces are trimmed; for example,
        // kxxxly becomes U###UU. A piece such as " kxx" left by splitting "xxx, kxx" becomes U##.
        String maskFormat = format.replace("x", "#").replace("k", "U").replace("l", "U").replace("y", "U").trim();
        Integer exampleImage;
        exampleImage = CountryCodes.getPlateExampleImage(maskFormat);
        // A format whose mask has no example image is dropped.
        if (exampleImage != null)
        {
            // When isDefaultCountry accepts the default code, only a country whose code equals it
            // is added, labelled with the country name. Otherwise every matching format is added,
            // labelled with dc.name.
            if (CountryCodes.isDefaultCountry(defNumericCode))
            {
                if (numericCountryCode == defNumericCode)
                {
                    items.add(new DictionaryItem(tlsId, countryName, maskFormat, numericCountryCode, countryFlag, exampleImage));
                }
            }
            else

                items.add(new DictionaryItem(tlsId, tlsName, maskFormat, numericCountryCode, countryFlag, exampleImage));
        }
    }
}
