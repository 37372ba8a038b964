/*
 * Handles the car-details reply for the callsign screen. It acts only when the fragment is visible
 * and its host activity is not finishing, then hides progress and either shows a car-value error
 * dialog or hands the result to showCarInfo. Failures go to retryLoadCarInfo, the same call the
 * callsign lookup makes on failure.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ui.registration.common.CarDetailsResponse;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.onlinetaxicity.driver.R;

class ValidateCallsignCarValueCallback implements Callback<CarDetailsResponse> {

    final FValidateCallsign callsign;

    ValidateCallsignCarValueCallback(FValidateCallsign callsign) {
        this.callsign = callsign;
    }

    @Override
    public void success(CarDetailsResponse carDetailsResponse, Response response) {
        handleCarValueResponse(carDetailsResponse,response);
    }

    public void handleCarValueResponse(CarDetailsResponse carDetailsResponse, Response response) {
        // The finishing check keeps DialogUtils.showFvcDialog from running against a closing
        // activity; visibility alone does not cover that case.
        if (callsign.isVisible() && !callsign.getInitPinActivity().isFinishing()) {
            callsign.getInitPinActivity().hideProgress();
            if(carDetailsResponse.error != null) {
                DialogUtils.showFvcDialog(callsign.getString(R.string.title_value_error),
                        callsign.getString(R.string.error_get_car_value),
                        callsign.getInitPinActivity()
                );
            }else{
                callsign.showCarInfo(carDetailsResponse.result);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
            callsign.retryLoadCarInfo();
    }
}
