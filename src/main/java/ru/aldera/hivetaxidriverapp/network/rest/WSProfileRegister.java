/*
 * Sends a Profile.register request through the websocket connector. When the reply is handled, it
 * shows the reply's result as a toast through the app bus. The request names this class as its
 * handler, so the reply is parsed here before handle runs.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.WSRequest;
import ru.aldera.hivetaxidriverapp.network.WSRequest$Params;

public class WSProfileRegister extends WSMessage {

    public static void request(){
        ServiceLocator.getWsConnector().sendRequest(new Request());
        Log.d("code_", "request");
    }

    @SerializedName("result")
    String result;

    @Override
    public void handle(){
        super.handle();
        // Adding the result to an empty string turns a null result into the text null instead of
        // failing.
        App.bus.post(new BusShowToast("" + result));
    }

    public static class Request extends WSRequest{

        public Request(){
            super("Profile.register");
            // Replaces the base params. Creating ProfileParams here captures the selected car id
            // and the device string driver at construction time, not when the request is sent.
            params = new ProfileParams();
        }

        @Override
        public Class getHandlerClass(){
            return WSProfileRegister.class;
        }

        public static class ProfileParams extends WSRequest$Params{

            /**
             * The car the driver has selected.
             */
            @SerializedName("carId")
            public Long carId = ServiceLocator.getDriverStore().selectedCarId;
            @SerializedName("device")
            public String device = "driver";
        }
    }
}
