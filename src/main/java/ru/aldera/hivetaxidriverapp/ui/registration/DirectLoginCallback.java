/*
 * Handles the reply to a direct login submit. A failure moves the shared server selector on before
 * anything else. A successful reply goes straight to ActivityLogin.processDirectLoginResult, which
 * does all result handling, so this callback adds no checks of its own on success.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.widget.Toast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRDirectLoginResult;
import ru.onlinetaxicity.driver.R;

class DirectLoginCallback
    implements Callback
{

    DirectLoginCallback(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    /**
     * Same split as the login callback: report the error once every server has been tried,
     * otherwise resend the submit.
     */
    public void failure(RetrofitError retrofiterror)
    {
        // The switch happens before the finishing check, so the selector advances even when the
        // screen is closing and no retry follows.
        boolean flag = ServiceLocator.getServerSelector().switchToNextServer();
        if(!activity.isFinishing())
        {
            activity.hideProgress();
            if(flag)
            {
                activity.setCodeStatus("", false);
                Toast.makeText(ServiceLocator.getContext(), R.string.central_server_access_error, Toast.LENGTH_LONG).show();
            } else
            {
                activity.onSubmitClick();
            }
        }
    }

    public void success(Object obj, Response response)
    {
        handleDirectLoginResult((HRDirectLoginResult)obj, response);
    }

    public void handleDirectLoginResult(HRDirectLoginResult hrdirectloginresult, Response response)
    {
        ActivityLogin.processDirectLoginResult(activity, hrdirectloginresult);
    }

    final ActivityLogin activity;
}
