/*
 * Binds the message text view of FAlarm and attaches an AlarmCloseClickListener, built with the
 * fragment, to the close button; reset clears the text view reference.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FAlarm$$ViewInjector {
  public static void inject(Finder finder, FAlarm target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.alarm_text, "field 'messageView'");
    target.messageView = (TextView) view;

    // The close button is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.alarm_close, "method 'onCloseButtonClicked'");
    view.setOnClickListener(new AlarmCloseClickListener(target));
  }

  public static void reset(FAlarm target) {
    target.messageView = null;
  }
}
