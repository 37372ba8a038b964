/*
 * Builds the session auth params from stored app state at construction time: owner and on-behalf
 * worker id from app storage, the current locale, the version name and a freshly signed mac block.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.utils.VersionChecker;

public class WSSessionAuth2$Request$AParams extends WSRequest$Params {

    @SerializedName("owner")
    public String owner = "driver";

    @SerializedName("onBehalfWorkerId")
    public Long onBehalfWorkerId;

    @SerializedName("mac")
    public WSSessionAuth2$Request$MacHive mac;

    @SerializedName("locale")
    public String locale;

    @SerializedName("version")
    public String version;

    public WSSessionAuth2$Request$AParams() {
        // The "driver" initializer is always replaced here by the stored value; only when that
        // value equals "driver" is the stored on-behalf name set to an empty string.
        owner = ServiceLocator.getAppStorage().getOtherValue();
        if ("driver".equals(owner)) {
            ServiceLocator.getAppStorage().setOnBehalfName("");
        }
        onBehalfWorkerId = ServiceLocator.getAppStorage().getOnBehalfWorkerId();
        locale = ServiceLocator.getLocale().toString();
        version = VersionChecker.getVersionName();
        // Signing happens here, so each new request gets its own time and nonce.
        mac = new WSSessionAuth2$Request$MacHive();
    }

}
