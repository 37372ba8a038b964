/*
 * Car.update request whose parameters hold the given id and a one-element option list.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.network.models.WS_CarOption;

public class WSCarUpdate$Request extends WSRequest {
	public WSCarUpdate$Request(long carOptionId, long carOptionMarkActionId, boolean isOn) {
		super("Car.update");
		params = new WSCarUpdate$AParams();

		((WSCarUpdate$AParams) params).id = carOptionId;
		((WSCarUpdate$AParams) params).optionList = new ArrayList<WS_CarOption> ();

		// The list holds only this entry, built from the mark-action id and its on/off state.
		WS_CarOption itemCarOption = (new WS_CarOption()).setIdAndState(carOptionMarkActionId, isOn);
		((WSCarUpdate$AParams) params).optionList.add(itemCarOption);
	}

	@Override
	public Class getHandlerClass() {
		return WSCarUpdate.class;
	}
}
