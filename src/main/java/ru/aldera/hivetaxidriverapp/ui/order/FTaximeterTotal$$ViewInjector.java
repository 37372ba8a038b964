/*
 * Binds the fragment's view fields and click handlers from an inflated layout, the same work the
 * annotations on FTaximeterTotal describe. inject looks up each id through the Finder, casts it to
 * its field type and assigns it, so inject must run after the view tree exists and before any
 * method reads these fields. Four of the bound views also get debounced click listeners: three
 * call onRouteTimeTarif and one calls onIdleButtonClicked. A fifth listener calls onContRel. reset
 * clears every field inject set, so the fragment stops holding views once the tree is gone.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import ru.onlinetaxicity.driver.R;

public class FTaximeterTotal$$ViewInjector {
  /**
   * Source is the inflated root passed by ButterKnife.inject. findRequiredView fails at once when
   * an id is absent, and its text names the field and method for that error. So every id here must
   * exist in each layout the fragment may inflate, portrait and landscape alike.
   */
  public static void inject(Finder finder, final FTaximeterTotal target, Object source) {
    target.owsInprogressMoney = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_money, "field 'owsInprogressMoney'");
    target.owsInprogressTimeMin = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_time_min, "field 'owsInprogressTimeMin'");
    target.owsInprogressTimeSec = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_time_sec, "field 'owsInprogressTimeSec'");
    target.owsInprogressMoneyKop = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_money_kop, "field 'owsInprogressMoneyKop'");
    target.owsInprogressDist = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_dist, "field 'owsInprogressDist'");
    target.owsInprogressSpeedKmh = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_dist_km, "field 'owsInprogressSpeedKmh'");
    View view;
    // One lookup serves both the field and the listener, so the same view object gets the
    // assignment and the click handler.
    view = finder.findRequiredView(source, R.id.ows_inprogress_fare_short_name, "field 'owsInprogressFareShortName' and method 'onRouteTimeTarif'");
    target.owsInprogressFareShortName = (TextView) view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap runs
    // onRouteTimeTarif once rather than opening two dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRouteTimeTarif();
        }
      });
    target.ttGeoZone = (TextView) finder.findRequiredView(source, R.id.tt_geozone, "field 'ttGeoZone'");
    // The route indicator, the time indicator and the fare name all lead to the same tariff
    // details dialog.
    view = finder.findRequiredView(source, R.id.tt_fare_route_indicator, "field 'ttRouteIndicator' and method 'onRouteTimeTarif'");
    target.ttRouteIndicator = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRouteTimeTarif();
        }
      });
    view = finder.findRequiredView(source, R.id.tt_fare_time_indicator, "field 'ttTimeIndicator' and method 'onRouteTimeTarif'");
    target.ttTimeIndicator = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onRouteTimeTarif();
        }
      });
    target.ttButtonIcStatus = (ImageView) finder.findRequiredView(source, R.id.tt_button_ic_status, "field 'ttButtonIcStatus'");
    target.ttIdleTime = (TextView) finder.findRequiredView(source, R.id.tt_idle_time, "field 'ttIdleTime'");
    // This field stays a plain View, so no cast is needed.
    target.ttViewCorrect = finder.findRequiredView(source, R.id.tt_view_correct, "field 'ttViewCorrect'");
    target.ttIdleTimeInfo = (TextView) finder.findRequiredView(source, R.id.tt_idle_time_info, "field 'ttIdleTimeInfo'");
    target.ttIdleTimeOnValue = (TextView) finder.findRequiredView(source, R.id.tt_idle_time_on_text_view, "field 'ttIdleTimeOnValue'");
    target.ttBeznalIcon = (ImageView) finder.findRequiredView(source, R.id.ows_beznal_icon, "field 'ttBeznalIcon'");
    // The idle button is bound as a LinearLayout, and its background is later swapped to show
    // whether idle mode is on.
    view = finder.findRequiredView(source, R.id.tt_button_idle, "field 'ttButtonIdle' and method 'onIdleButtonClicked'");
    target.ttButtonIdle = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onIdleButtonClicked();
        }
      });
    target.bonusCont = (LinearLayout) finder.findRequiredView(source, R.id.tt_bonus_cont, "field 'bonusCont'");
    // Clicking this container opens the other order found by findOtherOrderId.
    view = finder.findRequiredView(source, R.id.cont_rel, "field 'contRel' and method 'onContRel'");
    target.contRel = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onContRel();
        }
      });
    target.bonusValue = (TextView) finder.findRequiredView(source, R.id.tt_bonus_value, "field 'bonusValue'");
    target.inprogressSpeed = (TextView) finder.findRequiredView(source, R.id.ows_inprogress_speed, "field 'inprogressSpeed'");
    target.adressStart = (TextView) finder.findRequiredView(source, R.id.adress_start, "field 'adressStart'");
  }

  /**
   * Nulls the same set of fields that inject assigns; a field added to inject should be cleared
   * here too.
   */
  public static void reset(FTaximeterTotal target) {
    target.owsInprogressMoney = null;
    target.owsInprogressTimeMin = null;
    target.owsInprogressTimeSec = null;
    target.owsInprogressMoneyKop = null;
    target.owsInprogressDist = null;
    target.owsInprogressSpeedKmh = null;
    target.owsInprogressFareShortName = null;
    target.ttGeoZone = null;
    target.ttRouteIndicator = null;
    target.ttTimeIndicator = null;
    target.ttButtonIcStatus = null;
    target.ttIdleTime = null;
    target.ttViewCorrect = null;
    target.ttIdleTimeInfo = null;
    target.ttIdleTimeOnValue = null;
    target.ttBeznalIcon = null;
    target.ttButtonIdle = null;
    target.bonusCont = null;
    target.contRel = null;
    target.bonusValue = null;
    target.inprogressSpeed = null;
    target.adressStart = null;
  }
}
