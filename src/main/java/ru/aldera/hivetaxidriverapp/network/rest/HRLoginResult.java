/*
 * Gson envelope for registration and verification replies. It holds an error and a result with the
 * API key identity, the secret and a list of organizations. Each organization carries its own
 * connection endpoints.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HRLoginResult {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public RESTResult result;

    /**
     * One organization, with a boxed id, a name and its list of connection endpoints.
     */
    public class LocalOrg {
        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
        @SerializedName("connections")
        public ArrayList<Connections> connections;

        /**
         * One endpoint of an organization: URL, REST and websocket addresses, and a hive name. Its
         * priority is boxed, so it stays null when the key is absent.
         */
        public class Connections {
            @SerializedName("url")
            public String url;
            @SerializedName("prio")
            public Integer prio;
            @SerializedName("rest")
            public String rest;
            @SerializedName("websocket")
            public String websocket;
            @SerializedName("hive_name")
            public String hive_name;
        }
    }

    public class RESTResult {
        /**
         * Gson reads either apiKeyIdentity or identity into this field, so replies in both formats
         * fill it. Only apiKeyIdentity is used when writing. The secret below works the same way.
         */
        @SerializedName(alternate = "identity", value = "apiKeyIdentity")
        public String identity;
        @SerializedName(alternate = "secret", value = "apiKeySecret")
        public String secret;
        @SerializedName("organizations")
        public List<LocalOrg> organizations;
    }

}
