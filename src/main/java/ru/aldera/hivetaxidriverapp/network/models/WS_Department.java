/*
 * Gson model of a department with an id, a title and a list of roles; prepare() copies the
 * matching role into driverRole and then drops the list.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Department {

    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("roles")
    public List<WS_Role> roles;

    public WS_Role driverRole;

    /**
     * If several roles match, the last one wins, and driverRole is left unchanged when none match.
     * roles is set to null in every case, so a second call finds nothing to pick from.
     */
    public WS_Department prepare() {
        if (this.roles != null) {
            for (WS_Role r : roles) {
                // role id 4 is the driver role
                if (r.id == 4L) {
                    driverRole = r;
                }
            }
        }
        roles = null;
        return this;
    }
}
