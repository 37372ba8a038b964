/*
 * Address.findNearest parameters, serialized by Gson as the lat and lon fields.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSAddressFindNearest$Request$RParams extends WSRequest$Params {
	@SerializedName("lat") double lat;
	@SerializedName("lon") double lon;

	public WSAddressFindNearest$Request$RParams(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}
}
