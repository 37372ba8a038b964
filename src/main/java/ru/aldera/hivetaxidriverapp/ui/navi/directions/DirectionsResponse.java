/*
 * Gson-mapped directions reply whose getters describe only the first route, returning null when
 * the routes list is absent or empty.
 */
package ru.aldera.hivetaxidriverapp.ui.navi.directions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DirectionsResponse {

    @SerializedName("routes")
    public List<Route> routes;

    public String getPolyline(){
        if (routes == null || routes.size() == 0)
            return null;

        return routes.get(0).overviewPolyline.points;
    }

    public String getDistanceText(){
        if (routes == null || routes.size() == 0)
            return null;

        // Only the first leg of that route is read, so the text covers that leg alone.
        return routes.get(0).legs.get(0).distance.text;
    }

    public String getDurationText(){
        if (routes == null || routes.size() == 0)
            return null;

        return routes.get(0).legs.get(0).duration.text;
    }

}
