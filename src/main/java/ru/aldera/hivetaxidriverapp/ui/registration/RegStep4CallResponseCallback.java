/*
 * Handles the reply to a call request in step four. While the step is visible it hides progress
 * and toasts either the server's error message or the requested-call notice.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.common.OptionalIdResponse;
import ru.onlinetaxicity.driver.R;

//response to a call request
class RegStep4CallResponseCallback implements Callback<OptionalIdResponse> {

    final FRegStep4 step;

    RegStep4CallResponseCallback(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void success(OptionalIdResponse idResponse, Response response) {
        handleCallResponse(idResponse, response);
    }

    public void handleCallResponse(OptionalIdResponse response, Response resp) {
        if (step.isVisible()) {
            step.hideProgress();

            if (response.error != null) {
                step.showToast(response.error.message);

            } else {
                step.showToast(step.getString(R.string.requested_call_info));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A transport failure only hides progress and shows no message; when the step is not
        // visible nothing happens.
        if (step.isVisible()) {
            step.hideProgress();
        }
    }

}
