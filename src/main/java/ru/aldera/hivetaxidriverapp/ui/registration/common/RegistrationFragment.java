/*
 * Base fragment for registration screens. It subscribes to App.bus once the activity exists, and
 * when the view is destroyed it clears ButterKnife bindings and unsubscribes. It also drives the
 * host's progress indicator, so the host must be ActivityRegistration, because hideProgress and
 * navigateNext cast getActivity() to it.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityRegistration;

public class RegistrationFragment extends Fragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        App.bus.register(this);
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        App.bus.unregister(this);
        super.onDestroyView();
    }

    public void hideProgress() {
        // The call is skipped while the fragment is not visible.
        if (isVisible())
            ((ActivityRegistration) getActivity()).hideProgress();
    }

    /**
     * Only shows the host's progress; no navigation happens here.
     */
    public void navigateNext() {
        ((ActivityRegistration) getActivity()).showProgress();
    }

    /**
     * The toast context comes from ServiceLocator, not from the fragment's activity.
     */
    public void showToast(String errorMessage) {
        Toast.makeText(ServiceLocator.getContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    public void showToast(int stringId) {
        Toast.makeText(ServiceLocator.getContext(), stringId, Toast.LENGTH_LONG).show();
    }
}
