/*
 * CTI.call.connectDispatcher parameters, holding only a contactId.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSConnectWithDispatcher$Request$ConnectWithDispatcherParams extends WSRequest$Params {
	@SerializedName("contactId") public long contactId;
}
