/*
 * Registration step for the driver's car: brand, model, colour, body type, year and plate number.
 * All values live in the RegistrationState owned by the hosting ActivityRegistration, so they
 * survive this fragment being rebuilt. onCreate reads the launch arguments, onCreateView builds
 * the year spinner, and onResume refills every view from that state and then acts on the pending
 * nextMode, which may open a list screen, the plate-format dialog or the blink timer. The plate
 * field uses a mask taken from the chosen number format and a keyboard that switches between
 * digits and the country's letters.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.registration.adapter.FirstItemHighlightAdapter;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryItem;
import ru.aldera.hivetaxidriverapp.ui.registration.common.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;
import ru.onlinetaxicity.driver.R;

public class FRegStep2 extends RegistrationFragment {

    @InjectView(R.id.step_two_brands)
    TextView stepTwoBrands;
    @InjectView(R.id.step_two_year)
    Spinner stepTwoYear;
    @InjectView(R.id.step_two_scroll)
    ScrollView stepTwoScroll;
    @InjectView(R.id.step_two_models)
    TextView stepTwoModels;
    @InjectView(R.id.step_two_colors)
    TextView stepTwoColors;
    @InjectView(R.id.step_two_reg_num)
    EditText stepTwoRegNum;
    @InjectView(R.id.step_two_body_types)
    TextView stepTwoBodyTypes;
    @InjectView(R.id.blok_edit_click)
    LinearLayout blokEditClick;
    @InjectView(R.id.text_step_two_reg_num)
    TextView textStepTwoRegNum;
    @InjectView(R.id.activity_reg_num_image)
    ImageView activityRegNumImage;
    @InjectView(R.id.activity_image_flag)
    ImageView activityImageFlag;
    @InjectView(R.id.image_flag)
    ImageView image_flag;
    @InjectView(R.id.send_step_two_button)
    Button sendStepTwoButton;

    @InjectView(R.id.activity_keyboardview)
    LinearLayout activityKeyboardview;

    /**
     * Replaced by a new controller each time the keyboard layout changes; it stays null until one
     * of the keyboard methods runs.
     */
    private KeyboardController keyboard;
    /**
     * Holds an XML keyboard resource id; it starts at 0, so the first createKeyboard call picks
     * the number keyboard.
     */
    private int keyboardType;
    /**
     * Created on first use and then restarted, so at most one timer runs for this fragment.
     */
    private CountDownTimer blinkTimer;

    /**
     * Both values go into the arguments bundle so that onCreate can read them again after the
     * system recreates the fragment.
     */
    public static FRegStep2 newInstance(int nextMode, boolean focusOnResume) {
        FRegStep2 frag = new FRegStep2();
        Bundle argsBundle = new Bundle();
        argsBundle.putInt("nextMode", nextMode);
        argsBundle.putBoolean("reqFocus", focusOnResume);
        frag.setArguments(argsBundle);
        return frag;
    }

    boolean focusOnResume = false;
    /**
     * -1 means no action is pending; any other value is consumed once by handleNextMode.
     */
    int nextMode = -1;
    /**
     * Entry 0 is the prompt text, then the current year down to 116 years earlier, so the list has
     * 118 entries and years are stored as these same strings.
     */
    ArrayList<String> years;
    public RegistrationState regState;
    /**
     * The code of the chosen number format; a '#' in it marks a digit position.
     */
    private String regMask;
    private MaskTextWatcher regNumWatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless a bundle was set, so the fragment must be created through
        // newInstance.
        nextMode = getArguments().getInt("nextMode");
        focusOnResume = getArguments().getBoolean("reqFocus");
        // The host must be an ActivityRegistration; the cast fails otherwise.
        regState = ((ActivityRegistration) getActivity()).state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_reg_step_2, container, false);
        // Injection must come first, because every step below uses the injected views.
        ButterKnife.inject(this, rootView);

        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        years = new ArrayList<>();
        years.add(getResources().getString(R.string.reg_select_year));
        for (int i = 0; i < 117; i++) {
            years.add(String.valueOf(mYear - i));
        }
        int color = getColorCompat(R.color.night_text_secondary);
        ActivityRegistration context = (ActivityRegistration) getActivity();
        // The secondary night text colour is passed to the adapter together with the year list.
        FirstItemHighlightAdapter spinnerAdapter = new FirstItemHighlightAdapter(context, android.R.layout.simple_spinner_item, years, color);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stepTwoYear.setAdapter(spinnerAdapter);

        stepTwoYear.setOnItemSelectedListener(new RegStep2SpinnerListener(this));
        stepTwoRegNum.setOnEditorActionListener(new RegStep2EditorActionListener(this));
        return rootView;
    }

    public int getColorCompat(int res) {
        return ContextCompat.getColor(getActivity(), res);
    }

    /**
     * performClick opens the spinner's choices, and nextMode 4 then falls through to the default
     * branch of handleNextMode on the next resume and opens list step 4.
     */
    public void openYearPicker() {
        stepTwoYear.performClick();
        nextMode = 4;
    }

    public void setRegNumText(String num) {
        textStepTwoRegNum.setText(num);
    }

    public void hideKeyboard() {
        activityKeyboardview.setVisibility(View.GONE);
    }

    public void showKeyboard() {
        activityKeyboardview.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until a number format has been chosen. Otherwise it reapplies the mask, the
     * flag and plate images, the keyboard and the hint, shows the flag and hides the click block.
     * Resource ids of 0 or less are skipped so the images stay as they are.
     */
    private void restoreRegData() {
        if (regState.selectedNumber != null) {
            regMask = regState.selectedNumber.code;
            setRegNumMask(regMask);
            if (regState.selectedNumber.firstIndex > 0) {
                image_flag.setImageResource(regState.selectedNumber.firstIndex);
                activityImageFlag.setImageResource(regState.selectedNumber.firstIndex);
            }
            if (regState.selectedNumber.secondIndex > 0) {
                activityRegNumImage.setImageResource(regState.selectedNumber.secondIndex);
            }
            // This call must come after regMask is set, because the keyboard choice reads the
            // mask.
            updateKeyboardForLength();
            updateHint();
            image_flag.setVisibility(View.VISIBLE);
            blokEditClick.setVisibility(View.GONE);
        }
    }

    /**
     * The old watcher is removed first so that only one mask watcher edits the field at a time.
     */
    public void setRegNumMask(String mask) {
        if (regNumWatcher != null) {
            stepTwoRegNum.removeTextChangedListener(regNumWatcher);
        }
        regNumWatcher = new MaskTextWatcher(mask);
        stepTwoRegNum.addTextChangedListener(regNumWatcher);
    }

    @Override
    public void showToast(String message) {
        Context context = ServiceLocator.getContext();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        restoreRegData();
        // Each dictionary value may still be unset; an empty string is shown in that case.
        stepTwoBrands.setText(regState.ownerInfo.brand != null ? regState.ownerInfo.brand.value : "");
        stepTwoModels.setText(regState.ownerInfo.model != null ? regState.ownerInfo.model.value : "");
        stepTwoColors.setText(regState.ownerInfo.color != null ? regState.ownerInfo.color.value : "");
        stepTwoBodyTypes.setText(regState.ownerInfo.bodyType != null ? regState.ownerInfo.bodyType.value : "");

        if (regState.ownerInfo.year != null) {
            stepTwoYear.setSelection(years.indexOf(regState.ownerInfo.year));
        }
        stepTwoRegNum.setText(regState.ownerInfo.regNumber != null ? regState.ownerInfo.regNumber : "");
        textStepTwoRegNum.setText(regState.ownerInfo.regNumber != null ? regState.ownerInfo.regNumber : "");
        // isFormValid also copies the field text back into regState, which here is the value that
        // was just restored.
        sendStepTwoButton.setBackgroundResource(isFormValid() ? R.color.login_separator : R.color.bg_disabled_night);
        // The focus request is made only once; the flag is cleared so later resumes leave focus
        // alone.
        if (focusOnResume) {
            stepTwoRegNum.requestFocus();
            focusOnResume = false;
        }
        // This runs last, so any screen or dialog it opens sees views that are already filled.
        handleNextMode();
    }

    /**
     * Flips between the number keyboard and the country layout on each call. The country layout
     * needs regState.selectedNumber to be set, because its parentId picks the layout.
     */
    public void createKeyboard() {
        keyboardType = keyboardType == R.xml.number_kbd
                ? CountryCodes.getKeyboardLayout(Long.valueOf(regState.selectedNumber.parentId)) : R.xml.number_kbd;
        keyboard = new KeyboardController(this, R.id.keyboardview, keyboardType, regMask);
        keyboard.bindField(R.id.step_two_reg_num);

    }

    /**
     * The mask position used is the last character already typed: a length of 3 checks mask index
     * 2, and an empty field checks index 0. The text must not be longer than regMask.
     */
    public void updateKeyboardForLength() {
        int length = stepTwoRegNum.getText().length();
        if (length == 0) {
            setKeyboardForPosition(0);
        } else {
            setKeyboardForPosition((length - 1));
        }
    }

    /**
     * Each call builds and binds a new controller, even when the layout stays the same.
     */
    public void setKeyboardForPosition(int position) {
        char maskSymbol = regMask.charAt(position);
        // '#' in the mask stands for a digit; any other symbol needs the country's letter keyboard
        keyboardType = ("#").equals(String.valueOf(maskSymbol))
                ? R.xml.number_kbd : CountryCodes.getKeyboardLayout(Long.valueOf(regState.selectedNumber.parentId));
        keyboard = new KeyboardController(this, R.id.keyboardview, keyboardType, regMask);
        keyboard.bindField(R.id.step_two_reg_num);
    }

    /**
     * Only called from restoreRegData, so selectedNumber is not null here. For a format with
     * parentId 974 the hint is fixed. Otherwise each '#' becomes 5 and each 'U' becomes A, so a
     * mask of "U ### UU" gives "A 555 AA".
     */
    private void updateHint() {
        String hint;
        DictionaryItem selectedNum = regState.selectedNumber;
        if (selectedNum.parentId != 974) {
            hint = selectedNum.code.replace("#", "5").replace("U", "A");
        } else {
            hint = "7 TAX 1234";
        }
        stepTwoRegNum.setHint(hint);
    }

    /**
     * Cases: -1 returns at once, 5 checks the plate number, 6 only blinks, and any other value
     * opens that list step. When case 5 shows the dialog it returns before the reset, so mode 5
     * stays pending for the next resume.
     */
    private void handleNextMode() {
        switch (nextMode) {
            case -1:
                return;
            case 5:
                if (!checkEmptyAndRoute()) {
                    stepTwoRegNum.requestFocus();
                    startBlinkTimer();
                } else {
                    return;
                }
                break;
            case 6:
                startBlinkTimer();
                break;
            default:
                goToStep(nextMode);
                break;
        }
        nextMode = -1;
    }

    /**
     * Returns true only when the field is empty and no format has been chosen, after opening the
     * format dialog. In every other case it restores the format data and returns false.
     */
    private boolean checkEmptyAndRoute() {
        if ((stepTwoRegNum.getText().toString().length() == 0) && (regState.selectedNumber == null)) {
            new RegNumberDialogHelper((ActivityRegistration) getActivity()).showRegNumDialog();
            return true;
        }
        restoreRegData();
        return false;
    }

    /**
     * An existing timer is cancelled and started again, so repeated calls restart its countdown
     * rather than stacking timers.
     */
    public void startBlinkTimer() {
        if (blinkTimer != null) {
            blinkTimer.cancel();
            blinkTimer.start();
        } else {
            blinkTimer = new RegStep2ScrollTimer(this, 200L, 100L);
            blinkTimer.start();
        }
    }

    /**
     * It has a side effect: the current field text is always stored in
     * regState.ownerInfo.regNumber before the check. The form counts as filled only when all four
     * dictionary values and the year are set and the number is not empty.
     */
    final boolean isFormValid() {
        regState.ownerInfo.regNumber = stepTwoRegNum.getText().toString();
        boolean isFormFilled = regState.ownerInfo.brand != null
                && regState.ownerInfo.model != null
                && regState.ownerInfo.color != null
                && regState.ownerInfo.bodyType != null
                && regState.ownerInfo.year != null
                && regState.ownerInfo.regNumber != null
                && !"".equals(regState.ownerInfo.regNumber);
        return isFormFilled;
    }

    /**
     * Invalid input greys the button and shows a toast. Valid input moves on to step 3 only if a
     * format is chosen and the field length, spaces included, equals the length of its code; with
     * code "U ### UU" that means exactly 8 characters. Nothing happens while the activity is
     * finishing.
     */
    @OnClick(R.id.send_step_two_button)
    public void sendStepTwoButton() {
        final boolean isFormValid = isFormValid();
        if (!isFormValid) {
            sendStepTwoButton.setBackgroundResource(R.color.bg_disabled_night);
            showToast(getResources().getString(R.string.error_count_edit));
        } else {
            if (!getActivity().isFinishing()) {
                if (regState.selectedNumber == null
                        || regState.selectedNumber.code.length() != stepTwoRegNum.getText().length()) {
                    showToast(getResources().getString(R.string.error_reg_num_avto));
                } else {
                    ((ActivityRegistration) getActivity()).showStep3();
                }
            }
        }
    }

    /**
     * The field is cleared before the dialog opens, so text typed for the old mask is not kept
     * under a new one.
     */
    @OnClick({R.id.activity_image_flag, R.id.image_flag, R.id.activity_reg_num_image, R.id.blok_edit_click})
    public void setNewMask() {
        stepTwoRegNum.setText("");
        new RegNumberDialogHelper((ActivityRegistration) getActivity()).showRegNumDialog();
    }

    /**
     * The typed number is saved first, so it survives the trip to the list screen and back. The
     * click handlers use step 1 for brands, 2 for models, 3 for colours and 4 for body types.
     */
    final void goToStep(final int step) {
        regState.ownerInfo.regNumber = stepTwoRegNum.getText().toString();
        ActivityRegistration activity = (ActivityRegistration) getActivity();
        if (!activity.isFinishing()) {
            activity.showListData(step);
        }
    }

    @OnClick(R.id.step_two_brands_frame)
    public void onStepTwoBrandsFrame() {
        goToStep(1);
    }

    /**
     * Models depend on the chosen brand, so the list opens only once a brand is set.
     */
    @OnClick(R.id.step_two_models_frame)
    public void onStepTwoModelsFrame() {
        if (regState.ownerInfo.brand == null) {
            showToast(getResources().getString(R.string.error_brand));
        } else {
            goToStep(2);
        }
    }

    @OnClick(R.id.step_two_reg_num)
    public void initEdit() {
        stepTwoRegNum.requestFocus();
        startBlinkTimer();
    }

    @OnClick(R.id.text_step_two_reg_num)
    public void focusEdit() {
        checkEmptyAndRoute();
    }

    @OnClick(R.id.step_two_colors_frame)
    public void onStepTwoColorsFrame() {
        goToStep(3);
    }

    @OnClick(R.id.step_two_body_types_frame)
    public void onStepTwoBodyTypesFrame() {
        goToStep(4);
    }

    @Override
    public void onPause() {
        super.onPause();
        // keyboard stays null until a keyboard method has run.
        if (keyboard != null) {
            keyboard.onFocusLost();
        }
        // Saving here keeps the typed number when the user leaves the screen by any route.
        regState.ownerInfo.regNumber = stepTwoRegNum.getText().toString();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so it does not tick after the views are released.
        if (blinkTimer != null) blinkTimer.cancel();
        // The focused plate field loses focus only when the view is removed, after the fields are reset.
        stepTwoRegNum.setOnFocusChangeListener(null);
        // The soft-input mode is set on the activity's window, so it stays in effect for whatever
        // screen the activity shows next.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onDestroyView();
    }
}
