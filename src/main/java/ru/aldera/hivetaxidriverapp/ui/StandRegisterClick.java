/*
 * Registers the driver at the taxi stand fixed when this listener was built: a click posts a
 * show-progress event on the bus, then sends the register request with that stand's id.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.network.WSStandsRegister;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

class StandRegisterClick implements View.OnClickListener {
    final FStandSelect select;
    final WS_TaxiStand stand;

    StandRegisterClick(FStandSelect select, WS_TaxiStand stand) {
        this.select = select;
        this.stand = stand;
    }

    @Override
    public void onClick(View v) {
        App.bus.post(new BusShowProgress());
        WSStandsRegister.request(this.stand.id);
    }
}
