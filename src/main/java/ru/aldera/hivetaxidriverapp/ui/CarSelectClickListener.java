/*
 * Handles a tap on a car: its id becomes the selected car in the driver store before the store is
 * asked for that car. A missing car gives a toast; otherwise, when home is visible and
 * checkConnection is false, the popup hides, progress shows and a shift-begin request goes out.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSShiftBegin;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.onlinetaxicity.driver.R;

class CarSelectClickListener implements View.OnClickListener {

    final FHome home;
    final WS_Car car;

    CarSelectClickListener(FHome home, WS_Car car) {
        this.home = home;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator.getDriverStore().selectedCarId = car.id;
        if (ServiceLocator.getDriverStore().getSelectedCar() == null) {
            home.postToast(ServiceLocator.getContext().getResources().getString(R.string.noCarFound));
        } else if (!home.checkConnection() && home.isVisible()) {
            // The car id stays stored even when the click stops here.
            if (home.showAnimation == null || home.hideAnimation == null
                    || home.vPopup == null) {
                return;
            }
            home.vPopup.startAnimation(home.hideAnimation);
            home.getWorkActivity().showProgress();
            WSShiftBegin.request();
        }
    }
}
