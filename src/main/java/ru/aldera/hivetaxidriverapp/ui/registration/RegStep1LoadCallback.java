/*
 * Retrofit callback for the country list that registration step one requests. A success while the
 * step is visible hides progress, lets the step turn each supported country into dictionary items,
 * stores them as the activity's state.numbers and opens step two. A failure while visible hides
 * progress and then either reissues the request or gives up with a toast, depending on the server
 * selector.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.ui.registration.common.Country;
import ru.aldera.hivetaxidriverapp.ui.registration.common.CountryListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.common.DictionaryItem;
import ru.onlinetaxicity.driver.R;

/**
 * read the list of countries from server
 */
class RegStep1LoadCallback implements Callback<CountryListResponse> {

    final FRegStep1 step;

    RegStep1LoadCallback(FRegStep1 step) {
        this.step = step;
    }

    @Override
    public void success(CountryListResponse countryListResponse, Response response) {
        handleStepOneResponse(countryListResponse, response);
    }

    /**
     * Nothing runs when the step is not visible, so a late reply neither changes state.numbers nor
     * navigates.
     */
    public void handleStepOneResponse(CountryListResponse countryListResponse, Response response) {
        if (step.isVisible()) {
            step.hideProgress();

            List<Country> nums = countryListResponse.result;
            List<DictionaryItem> items = new ArrayList<>();
            for (Country country : nums) {
                if (CountryCodes.isSupportedCountry(country.countryId)) {
                    // loadItems appends into the shared items list; unsupported countries add
                    // nothing, and an empty result still stores an empty list and opens step 2.
                    step.loadItems(items, country);
                }
            }

            ((ActivityRegistration) step.getActivity()).state.numbers = items;

            // go to step 2
            ((ActivityRegistration)step.getActivity()).showStep2(-1, false);

        }
    }

    @Override
    public void failure(RetrofitError error) {
        // On failure, the next server retries the request through sendStepOne. Once every server
        // has been tried a toast is shown, which ends the retry loop.
        if (step.isVisible()) {
            step.hideProgress();

            if (ServiceLocator.getServerSelector().switchToNextServer()) {
                Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            } else {
                step.sendStepOne();
            }
        }
    }

}
