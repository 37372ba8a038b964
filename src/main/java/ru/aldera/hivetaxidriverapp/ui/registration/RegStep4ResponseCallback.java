package ru.aldera.hivetaxidriverapp.ui.registration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.registration.common.CredentialsResponse;
import ru.aldera.hivetaxidriverapp.utils.PrefsStore;
import ru.onlinetaxicity.driver.R;

/**
 * saving the credentials returned by the server
 */
class RegStep4ResponseCallback implements Callback<CredentialsResponse> {

    final FRegStep4 step;

    RegStep4ResponseCallback(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void success(CredentialsResponse credentialsResponse, Response response) {
        handleSaveResponse(credentialsResponse, response);
    }

    public void handleSaveResponse(CredentialsResponse credentialsResponse, Response response) {
        step.hideProgress();
        
        // Unlike the other callbacks, this one does not check visibility. The credentials are
        // saved whenever the reply has no error, and the activity is left if the step is attached.
        if (credentialsResponse.error != null) {
            step.showToast(credentialsResponse.error.message);

        } else {
            // Identity and secret are stored before exitToStart, so they are in storage by the
            // time the start screen reads them.
            PrefsStore prefs = ServiceLocator.getAppStorage();
            prefs.setIdentity(credentialsResponse.result.identity);
            prefs.setSecret(credentialsResponse.result.secret);
            ActivityRegistration activity = (ActivityRegistration) step.getActivity();
            if (activity != null) {
                activity.exitToStart();
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        step.hideProgress();
        if (step.isVisible()) {
            step.showToast(R.string.central_server_access_error);
        }
    }
}
