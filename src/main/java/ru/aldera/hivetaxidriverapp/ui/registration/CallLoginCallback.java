/*
 * Receives the server's answer to a login call request and updates ActivityLogin. A transport
 * failure never switches servers or retries, unlike the login callbacks. A reply hides the
 * progress, then either shows the server's error message with a cleared status or sets the
 * requested-call text as a positive code status.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.widget.Toast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRCallLoginResult;
import ru.onlinetaxicity.driver.R;

class CallLoginCallback
    implements Callback
{

    CallLoginCallback(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    /**
     * Failures hide the progress indicator and report the server access error.
     */
    public void failure(RetrofitError retrofiterror)
    {
        if(!activity.isFinishing())
        {
            activity.hideProgress();
            activity.setCodeStatus("", false);
            Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
        }
    }

    public void success(Object obj, Response response)
    {
        handleCallLoginResult((HRCallLoginResult)obj, response);
    }

    public void handleCallLoginResult(HRCallLoginResult hrcallloginresult, Response response)
    {
        activity.hideProgress();
        // A non-null error object marks the request as rejected; the status flag false versus true
        // is what separates the two outcomes.
        if(hrcallloginresult.error != null)
        {
            activity.setCodeStatus("", false);
            activity.showErrorMessage(hrcallloginresult.error.message);
            return;
        } else
        {
            activity.setCodeStatus(activity.getString(R.string.requested_call_info), true);
            return;
        }
    }

    final ActivityLogin activity;
}
