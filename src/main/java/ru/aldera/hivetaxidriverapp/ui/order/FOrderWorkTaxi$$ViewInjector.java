/*
 * Binds the three status views of FOrderWorkTaxi by id and nulls them in reset; FOrderWorkTaxi
 * calls inject in onCreateView and reset in onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FOrderWorkTaxi$$ViewInjector {
  public static void inject(Finder finder, ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkTaxi target, Object source) {
    target.vStatuses = (VOrderWorkStatuses) finder.findRequiredView(source, R.id.order_work_taxi_statuses_view, "field 'vStatuses'");
    target.vAssigned = (VOrderWorkStatAssigned) finder.findRequiredView(source, R.id.order_work_taxi_stat_assigned_view, "field 'vAssigned'");
    target.vArrived = (VOrderWorkStatArrived) finder.findRequiredView(source, R.id.order_work_taxi_stat_arrived_view, "field 'vArrived'");
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.order.FOrderWorkTaxi target) {
    target.vStatuses = null;
    target.vAssigned = null;
    target.vArrived = null;
  }
}
