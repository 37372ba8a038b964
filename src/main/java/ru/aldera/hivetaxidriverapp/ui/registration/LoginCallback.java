/*
 * Handles the reply to a login request for ActivityLogin. A failure moves the shared server
 * selector on first. A result with an error clears the code status and shows a message; a result
 * without one marks the activity as logged in and saves that state with the phone number under the
 * "loginActivity" preferences.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Context;
import android.widget.Toast;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRLoginResult;
import ru.onlinetaxicity.driver.R;

class LoginCallback
    implements Callback
{

    LoginCallback(ActivityLogin activitylogin)
    {
        activity = activitylogin;
    }

    /**
     * Once every server has been tried the failure is reported to the user; otherwise the login is
     * simply started again on the next server.
     */
    public void failure(RetrofitError retrofiterror)
    {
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
                activity.onLoginClick();
            }
        }
    }

    public void success(Object obj, Response response)
    {
        handleLoginResult((HRLoginResult)obj, response);
    }

    public void handleLoginResult(HRLoginResult hrloginresult, Response response)
    {
        if(activity.isFinishing())
            return;
        activity.hideProgress();
        if(hrloginresult.error != null)
        {
            // Codes -40833 and -32001 both show the invalid-code message; any other code shows the
            // server's text in a long toast.
            if("-40833".equals(hrloginresult.error.code) || "-32001".equals(hrloginresult.error.code))
                activity.showInvalidCodeError();
            else
                Toast.makeText(activity.getBaseContext(), hrloginresult.error.message, Toast.LENGTH_LONG).show();
            activity.setCodeStatus("", false);
            return;
        }
        // loginState is set to 1 before onLoginSuccess and then saved together with
        // activity.phone; apply writes the preferences asynchronously.
        activity.loginState = 1;
        activity.onLoginSuccess();
        activity.getSharedPreferences("loginActivity", Context.MODE_PRIVATE).edit().putInt("loginState", activity.loginState).putString("phone", activity.phone).apply();
        return;
    }

    final ActivityLogin activity;
}
