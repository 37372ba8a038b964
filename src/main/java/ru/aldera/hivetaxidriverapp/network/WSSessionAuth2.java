/*
 * Handles the session auth reply and fills the driver store from it. request() marks the
 * connection as signing and sends the signed Session.auth request. handle() reports PIN validation
 * over the bus and flags a required update on error code -40603. On a result it sets the
 * connection ready, copies employee, shift and car data into DriverState, then fires the follow-up
 * requests for time, the three order views, balance and configs.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverDeparmentDto;
import ru.aldera.hivetaxidriverapp.utils.PlaceholderStrings;
import ru.aldera.hivetaxidriverapp.utils.VersionChecker;

public class WSSessionAuth2 extends WSMessage {

    @SerializedName("result")
    WSSessionAuth2$Result result;

    /**
     * Marks the connection as authorizing (state 4) before sending, so the state is already set
     * when the reply arrives. A connection never opened is opened instead: its onOpen sends the
     * time request, whose reply sends this one.
     */
    public static void request() {
        if (ServiceLocator.getWsConnector().connectionState == WSConnector.STATE_NOT_LAUNCHED) {
            ServiceLocator.getWsConnector().connect(false);
            return;
        }
        // идёт авторизация
        ServiceLocator.getWsConnector().setConnectionState(WSConnector.STATE_SIGNING);
        ServiceLocator.getWsConnector().sendRequest(new WSSessionAuth2$Request());
    }

    @Override
    public void handle() {
        // Any error posts a failed PIN validation first, so with error -40603 listeners see both
        // that failure and the new-version event.
        if (error != null) {
            App.bus.post(new BusFValidatePin(false));
        }

        // сервер требует новую версию приложения
        if (error != null && error.code == -40603) {
            VersionChecker.updateAvailable = true;
            App.bus.post(new BusNewVersionAvailable("", true));
        }
        else {
            // Errors other than -40603 still reach super.handle(); without a result nothing
            // further happens.
            super.handle();

            if (result != null) {
                App.bus.post(new BusFValidatePin(true));

                // авторизован
                ServiceLocator.getWsConnector().setConnectionState(WSConnector.STATE_READY);
                DriverState ds = ServiceLocator.getDriverStore();

                ds.employeeId = result.employee.id;
                ds.fullName = result.employee.fullName;
                if (result.employee.middleName != null) {
                    ds.middleName = result.employee.middleName;
                }
                ds.lastName = result.employee.lastName;
                ds.firstName = result.employee.firstName;
                ds.gender = result.employee.gender;
                ds.organization = result.organization;
                // Without a shift the call sign becomes the placeholder and stateCode -1, while
                // selectedCarId keeps its earlier value.
                if (result.shift != null) {
                    ds.stateCode = result.shift.status;
                    ds.selectedCarId = result.shift.carId;
                    ds.callSign = result.shift.callSign;
                }
                else {
                    ds.callSign = PlaceholderStrings.placeholder;
                    ds.stateCode = -1;
                }

                // A null departments list, or a department with null cars, adds no cars. The cars
                // of an earlier session (another driver's after a logout) go first.
                ds.cars.clear();
                if (result.departments != null) {
                    for (WS_DriverDeparmentDto d : result.departments) {
                        if (d.cars == null) {
                            continue;
                        }
                        for (WS_Car car : d.cars) {
                            ServiceLocator.getDriverStore().addCar(car);
                        }
                    }
                }

                ds.contacts = result.contacts;

                // Each WSSetOrdersViewApply.request call sets the static typeOrder before building
                // its request, so the three calls get their filters one after another, and only
                // TYPE_CURRENT can carry a radar radius and minimum cost.
                WSSessionTime.request();
                WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_CURRENT);
                WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_PREORDERS);
                WSSetOrdersViewApply.request(WSSetOrdersViewApply.TYPE_ASSIGNED);
                App.bus.post(new BusDriverInfoChanged());

                WSAccountGetBalance.request();
                VersionChecker.checkForUpdates();
                // Configs are requested last; their handler clears the config store before
                // refilling it.
                WSSessionGetConfigs.request();
            }
        }
    }

}
