/*
 * Car.update parameters: an id and a list of car options to send.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;

public class WSCarUpdate$AParams extends WSRequest$Params {
	public long id;
	public List<WS_CarOption> optionList;
}
