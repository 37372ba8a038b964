package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

/**
 * Binds the two cancel-dialog buttons of FAlarmAlertStatus and their container, giving each button
 * a listener object built with the fragment; reset clears the three references.
 */
public class FAlarmAlertStatus$$ViewInjector {
  public static void inject(Finder finder, final FAlarmAlertStatus target, Object source) {
    View view;
    // Each lookup fails with its quoted description when the layout lacks the id, so the layout
    // must define all three.
    view = finder.findRequiredView(source, R.id.order_cancel_back, "field 'orderCancelBack' and method 'onOrderCancelBackClicked'");
    target.orderCancelBack = (TextView) view;
    view.setOnClickListener(new AlarmAlertStatusCancelBackClickListener(target));

    view = finder.findRequiredView(source, R.id.order_cancel_ok, "field 'orderCancelOk' and method 'onOrderCancelOkClicked'");
    target.orderCancelOk = (TextView) view;
    view.setOnClickListener(new AlarmAlertStatusCancelOkClickListener(target));

    target.alarmCancel = (FrameLayout) finder.findRequiredView(source, R.id.alarm_cancel, "field 'alarmCancel'");
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  public static void reset(FAlarmAlertStatus target) {
    target.orderCancelBack = null;
    target.orderCancelOk = null;
    target.alarmCancel = null;
  }
}
