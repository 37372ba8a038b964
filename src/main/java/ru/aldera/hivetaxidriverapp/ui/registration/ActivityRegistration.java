/*
 * Hosts a multi-step driver registration flow, swapping step fragments into one container and
 * tracking the current step in a RegistrationState. The state comes from the instance bundle on
 * recreation, otherwise from the "regstate" preferences, otherwise it starts fresh. It is written
 * to the bundle on save and to preferences on pause unless it has been cleared. Back navigation
 * walks the steps in reverse, and clearState marks the flow as reset so that nothing is saved
 * again.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.BaseFragmentActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.common.RegistrationFragment;
import ru.onlinetaxicity.driver.R;

public class ActivityRegistration extends BaseFragmentActivity {
    @OnClick(R.id.reg_toolbar_back) @Override
    public void onBackPressed() {
        // Where back goes depends on which step fragment is in the container; with none there, the
        // default activity behaviour applies.
        RegistrationFragment fragment = (RegistrationFragment) getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
		 if (fragment == null){
            super.onBackPressed();
            return;
        }

        // Leaving from step 1 ends registration, so saved progress is wiped before finishing; step
        // 3 and the list screen return to step 2, and step 4 returns to step 3.
        if (fragment instanceof FRegStep1) {
            clearState();
            finish();
        } else if (fragment instanceof FRegStep2) {
            showStep1();
        } else if (fragment instanceof FRegStep3) {
            showStep2(-1, false);
        } else if (fragment instanceof FRegListData) {
            showStep2(-1, false);
        } else if (fragment instanceof FRegStep4) {
            showStep3();
        } else {
            super.onBackPressed();
        }
    }

    @InjectView(R.id.reg_progressbar) FrameLayout vProgressBar;
    @InjectView(R.id.reg_title) TextView vTitle;
    RegistrationState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // State is loaded before super.onCreate, where the framework re-creates saved fragments,
        // so those fragments find it already set.
        setTheme(R.style.Reg);
        if (savedInstanceState != null) { // При поворотах
            state = new Gson().fromJson(savedInstanceState.getString("state"), RegistrationState.class);
        } else {
            String regString = getSharedPreferences("regstate", Context.MODE_PRIVATE).getString("state", null);
            if (regString != null) {
                state = new Gson().fromJson(regString, RegistrationState.class);
            } else {
                state = new RegistrationState();
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_registration);
        ButterKnife.inject(this);


        // A step is opened only on a fresh start; after recreation the fragment manager restores
        // the previous fragment itself. Indexes 0 and 1 both open step 1, and any value other than
        // 0 to 3, such as 4, opens step 4.
        if (savedInstanceState == null) {
            // Открыть сохранённый шаг
            switch (state.selectedIndex) {
                case 0:
                case 1:
                    showStep1();
                    break;
                case 2:
                    showStep2(-1, false);
                    break;
                case 3:
                    showStep3();
                    break;
                default:
                    showStep4();
                    break;
            }
        }
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(ServiceLocator.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("state", new Gson().toJson(state));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Сохраняем состояние, если регистрация не была сброшена
        if (state.selectedIndex >= 0) {
            getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().putString("state", new Gson().toJson(state)).apply();
        }
    }

    /**
     * Показать прогрессбар
     */
    public void showProgress() {
        vProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Скрыть прогрессбар
     */
    public void hideProgress(){
        vProgressBar.setVisibility(View.GONE);
    }

    /**
     * Заменить фрагмент в контейнере
     */
    private void replaceFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the step change even after instance state has been saved,
        // though such a transaction may be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.reg_fragment_container, fragment).commitAllowingStateLoss();
    }

    public void showStep1() {
        // Each showStep method sets selectedIndex before swapping, so the index persisted on pause
        // matches the visible step.
        state.selectedIndex = 1;
        replaceFragment(FRegStep1.newInstance());
    }

    public void showStep2(int tab, boolean startTimer) {
        state.selectedIndex = 2;
        // Called with tab -1 and startTimer false, as from back navigation.
        replaceFragment(FRegStep2.newInstance(tab, startTimer));
    }

    public void showStep3() {
        state.selectedIndex = 3;
        replaceFragment(FRegStep3.newInstance());
    }

    public void showStep4() {
        state.selectedIndex = 4;
        replaceFragment(FRegStep4.newInstance());
    }

    /**
     * The list screen leaves selectedIndex as it was, so a saved flow resumes at the step that was
     * shown before it.
     */
    public void showListData(int type) {
        replaceFragment(FRegListData.newInstance(type));
    }


    @Override
    protected void onDestroy() {
        ButterKnife.reset(this);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void setTitle(String title) {
        vTitle.setText(title);
    }

    public void clearState() {
        // Clearing every key in "regstate" makes isRegistrationSaved return false, and the -1
        // index stops onPause from saving the state again.
        getSharedPreferences("regstate", Context.MODE_PRIVATE).edit().clear().apply();
        state.selectedIndex = -1;
    }

    public void exitToStart() {
        clearState();
        startActivity(new Intent(this, ActivityStart.class));
        finish();
    }

    public static boolean isRegistrationSaved() {
        // Uses the application context, so the check works without an activity instance and only
        // tests whether a saved state key exists.
        SharedPreferences pref = App.context.getSharedPreferences("regstate", MODE_PRIVATE);
        return pref.contains("state");
    }
}
