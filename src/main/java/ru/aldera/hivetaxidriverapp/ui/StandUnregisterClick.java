/*
 * On click, posts a show-progress event on the bus, then sends the request to leave the current
 * stand; unlike registering, this request takes no stand id.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.network.WSStandsUnregister;

class StandUnregisterClick implements View.OnClickListener {
	final FStandSelect select;

	StandUnregisterClick(FStandSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(View v) {
		App.bus.post(new BusShowProgress());
		WSStandsUnregister.request();
	}
}
