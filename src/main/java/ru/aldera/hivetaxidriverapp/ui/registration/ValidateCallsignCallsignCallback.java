/*
 * Handles the server's worker lookup for a callsign entered in FValidateCallsign. When the
 * fragment is visible it hides the pin activity's progress, then either shows a value-error dialog
 * or passes the found worker to onDriverFound. A transport failure calls retryLoadCarInfo with no
 * visibility check.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.common.WorkerResponse;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.onlinetaxicity.driver.R;

class ValidateCallsignCallsignCallback implements Callback<WorkerResponse> {

    final FValidateCallsign callsign;

    ValidateCallsignCallsignCallback(FValidateCallsign callsign) {
        this.callsign = callsign;
    }

    @Override
    public void success(WorkerResponse workerResponse, Response response) {
        handleCallsignResponse(workerResponse, response);

    }

    public void handleCallsignResponse(WorkerResponse workerResponse, Response response) {
        if (callsign.isVisible()) {
            // If the reply arrives while the fragment is not visible, progress is left showing.
            callsign.getInitPinActivity().hideProgress();
            if(workerResponse.error != null) {
                DialogUtils.showFvcDialog(callsign.getString(R.string.title_value_error),
                        callsign.getString(R.string.error_callsign_value),
                        callsign.getInitPinActivity()
                );
            }else{
                callsign.onDriverFound(workerResponse.result);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        callsign.retryLoadCarInfo();
    }
}
