/*
 * Handles the account-creation reply of registration step three. Progress is hidden first, even
 * when the fragment is no longer visible; a visible step then toasts the server error message, or
 * else stores the returned id as the activity's state.userId and opens step four.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.common.IdResponse;
import ru.onlinetaxicity.driver.R;

/**
 * account creation
 */
class RegStep3ResponseCallback implements Callback<IdResponse> {

    final FRegStep3 step;

    RegStep3ResponseCallback(FRegStep3 step) {
        this.step = step;
    }

    @Override
    public void success(IdResponse idResponse, Response response) {
        handleRegistrationResponse(idResponse, response);
    }

    public void handleRegistrationResponse(IdResponse idResponse, Response resp) {
        step.hideProgress();

        if (step.isVisible()) {
            if (idResponse.error != null) {
                step.showToast(idResponse.error.message);
            } else {
                ((ActivityRegistration)step.getActivity()).state.userId = idResponse.result.id;
                ((ActivityRegistration)step.getActivity()).showStep4();
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Failure toasts the generic server-access error without any visibility check.
        step.hideProgress();
        step.showToast(R.string.central_server_access_error);
    }

}
