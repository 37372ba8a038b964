/*
 * Drives the SMS code confirmation step of driver registration. The step reads the owner data from
 * the host registration activity's shared state. The user types a four-digit code, which is sent
 * to the HR API with the activity's user id. A 30-second countdown gates re-sending the SMS or
 * asking for a voice call. Views are bound by ButterKnife in onCreateView, so view fields are
 * usable only between that call and onDestroyView. The host must be an ActivityRegistration, since
 * several methods cast getActivity() to it.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.common.RegistrationFragment;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;
import ru.aldera.hivetaxidriverapp.utils.KeyboardUtils;
import ru.onlinetaxicity.driver.R;

public class FRegStep4 extends RegistrationFragment {
    @InjectView(R.id.edit_step_tree_code) EditText editStepTreeCode;
    @InjectView(R.id.reg_step_tree_phone_info) TextView regStepTreePhoneInfo;
    @InjectView(R.id.reg_login_counter) TextView loginCounter;
    @InjectView(R.id.reg_resent_sms) ImageView loginResendSms;
    @InjectView(R.id.reg_error_sms) TextView regErrorSms;
    @InjectView(R.id.reg_block_error_left) FrameLayout regBlockErrorLeft;
    @InjectView(R.id.reg_block_error_right) FrameLayout regBlockErrorRight;
    @InjectView(R.id.reg_text_resent_sms) TextView regTextResentSms;
    @InjectView(R.id.send_step_tree_code) Button sendStepTreeCode;

    /**
     * Same object as the activity's state.ownerInfo, not a copy taken here, so changes show up in
     * both.
     */
    public RegData regData;
    private MaskTextWatcher maskWatcher;
    private CountDownTimer resendTimer;


    public static FRegStep4 newInstance() {
        return new FRegStep4();
    }

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // Runs before any view exists; onActivityCreated later reads regData.phone, so this
        // assignment must come first.
        regData = ((ActivityRegistration)getActivity()).state.ownerInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_reg_step_4, container, false);
        ButterKnife.inject(this, v);
        // ButtonEnableWatcher gets the submit button and the "####" pattern; its rule for enabling
        // the button lives in that class.
        editStepTreeCode.setOnEditorActionListener(new RegStep4EditorActionListener(this));
        editStepTreeCode.addTextChangedListener(new ButtonEnableWatcher(sendStepTreeCode, "####"));
        return v;
    }

    @OnClick(R.id.send_step_tree_code)
    public void submitCode() {
        // Accepts only exactly four characters; "123" or an empty field falls to the toast branch.
        if ((editStepTreeCode != null) && (editStepTreeCode.getText() != null) && (editStepTreeCode.getText().toString().length() == 4)) {
            // navigateNext runs before the request is sent, so the confirm call goes out after the
            // fragment has already asked to move on.
            navigateNext();
            sendConfirmCode(editStepTreeCode.getText().toString());
        } else {
            showToast(getResources().getString(R.string.error_code));
        }
    }

    /**
     * Posts the code with the registration user id; the reply goes to RegStep4ResponseCallback,
     * which holds this fragment.
     */
    public void sendConfirmCode(String code) {
        RegStep4ResponseCallback callback = new RegStep4ResponseCallback(this);
        ServiceLocator.getHrApi().initDriverConfirm(((ActivityRegistration) getActivity()).state.userId, code, callback);
    }
    /**
     * Задает маску ввода кода.
     *
     * @param mask
     *            маска, где '#' обозначает символ
     */
    public void setPhoneMask( String mask )
    {
        // Drops the previous mask watcher first so repeated calls never stack two masks on the
        // field.
        if( maskWatcher != null )
            editStepTreeCode.removeTextChangedListener(maskWatcher);
        maskWatcher = new MaskTextWatcher(mask);
        editStepTreeCode.addTextChangedListener(maskWatcher);
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated(savedInstanceState);

        // Set here rather than in onCreateView, so the mask is added after the ButtonEnableWatcher
        // and runs behind it on each edit.
        setPhoneMask("####");
        regStepTreePhoneInfo.setText(regData.phone);
    }
    /**
     * Reuses one timer: an existing one is cancelled and started again from the full period, else
     * a new one is made. With 30000 ms and 1000 ms ticks it counts down about 30 steps.
     */
    private void startResendTimer(){
        if( resendTimer != null )
        {
            resendTimer.cancel();
            resendTimer.start();
        }
        else
        {
            resendTimer = new RegStep4ResendTimer(FRegStep4.this, 30000L, 1000L);
            resendTimer.start();
        }
    }
    @OnClick(R.id.reg_error_sms)
    public void onResendSmsClick(){
        startResendTimer();
        regErrorSms.setVisibility(View.GONE);
        regBlockErrorRight.setVisibility(View.VISIBLE);
        regBlockErrorLeft.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.reg_block_error_right)
    public void requestVoiceCode() {
        navigateNext();
        RegStep4CallResponseCallback  callback = new RegStep4CallResponseCallback(this);
        Log.d("bag", "regData.phone="+regData.phone);
        ServiceLocator.getHrApi().initDriverReSubmit(((ActivityRegistration) getActivity()).state.userId, "voice", callback);
    }

    /**
     * Resolves a color resource against the host activity, so it needs the fragment to be
     * attached.
     */
    public int getColor(int id)
    {
        return ContextCompat.getColor(getActivity(), id);
    }
    @OnClick(R.id.reg_block_error_left)
    public void resendSms(){
        loginCounter.setVisibility(View.VISIBLE);
        loginResendSms.setVisibility(View.GONE);
        regTextResentSms.setTextColor(getColor(R.color.night_text_secondary));
        regBlockErrorLeft.setClickable(false);
        startResendTimer();
        RegStep4RerequestCallback callback = new RegStep4RerequestCallback(this);
        ServiceLocator.getHrApi().initDriverReSubmit(((ActivityRegistration) getActivity()).state.userId, null, callback);
    }
    @Override
    public void onDestroyView()
    {
        // Stops any running countdown and drops it, so the next view gets a fresh timer from
        // startResendTimer.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        // Done before super.onDestroyView while editStepTreeCode is still bound.
        KeyboardUtils.hideKeyboard(getActivity(), editStepTreeCode);
        super.onDestroyView();
    }
}
