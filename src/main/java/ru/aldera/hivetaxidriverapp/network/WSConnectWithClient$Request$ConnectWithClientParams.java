/*
 * CTI.call.connectClient parameters, serialized as contactId and orderId.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSConnectWithClient$Request$ConnectWithClientParams extends WSRequest$Params {
	@SerializedName("contactId") public long contactId;
	@SerializedName("orderId") public long orderId;
}
