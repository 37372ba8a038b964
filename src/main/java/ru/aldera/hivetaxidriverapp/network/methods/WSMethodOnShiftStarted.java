/*
 * Records a shift the server has started in the shared driver state. The chosen car id and the
 * status are copied in directly. The call sign is taken from the department that lists that car.
 * BusDriverInfoChanged is posted last, so listeners read state that is already filled in.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.network.models.WS_Shift;

public class WSMethodOnShiftStarted extends WSMessage {

    @SerializedName("params")
    WS_Shift params;

    @Override
    public void handle() {
        super.handle();

        DriverState ds = ServiceLocator.getDriverStore();

        ds.selectedCarId = params.carId;
        ds.stateCode = params.statusId;

        // break leaves only the inner loop, so a later department holding the same car id
        // overwrites callSign.
        for (WS_DriverDeparmentDto department : ds.departments.values())
            for (WS_Car car : department.cars)
                if (car.id == params.carId) {
                    // If no department lists the car, callSign keeps whatever value it had before.
                    ds.callSign = department.callSign;
                    break;
                }

        App.bus.post(new BusDriverInfoChanged());
    }
}
