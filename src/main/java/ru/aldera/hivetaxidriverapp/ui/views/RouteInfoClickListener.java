package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

/**
 * Forwards every click to owner.buttonHideShow(). It holds owner for as long as the view keeps
 * this listener.
 */
final class RouteInfoClickListener implements View.OnClickListener {
    final FTaximetrSlPanelRouteInfo owner;

    RouteInfoClickListener(FTaximetrSlPanelRouteInfo owner) {
        this.owner = owner;
    }

    @Override public void onClick(View p0) {
        owner.buttonHideShow();
    }
}
