/*
 * Handles the reply to a code-resend request in step four, acting only while the step is visible.
 * After hiding progress it picks one of three toasts: the server error message when error is set,
 * the rerequest text when there is neither error nor result, and the rerequest_error text when a
 * result is present. A transport failure toasts the generic server-access error.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;
import ru.aldera.hivetaxidriverapp.ui.registration.common.IdResult;
import ru.aldera.hivetaxidriverapp.ui.registration.common.OptionalIdResponse;
import ru.onlinetaxicity.driver.R;

//response to the request for resending the code
class RegStep4RerequestCallback implements Callback<OptionalIdResponse> {

    final FRegStep4 step;

    RegStep4RerequestCallback(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public void success(OptionalIdResponse idResponse, Response response) {
        handleRerequestResponse(idResponse, response);
    }

    public void handleRerequestResponse(OptionalIdResponse response, Response resp) {
        if (step.isVisible()) {
            step.hideProgress();

            HRError error = response.error;
            IdResult result = response.result;

            // Error is checked first, so a reply carrying both fields shows the server message.
            if (error != null) {
                step.showToast(error.message);

            } else if (result == null) {
                step.showToast(step.getString(R.string.rerequest));

            } else {
                step.showToast(step.getString(R.string.rerequest_error));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (step.isVisible()) {
            step.hideProgress();
            step.showToast(R.string.central_server_access_error);
        }
    }

}
