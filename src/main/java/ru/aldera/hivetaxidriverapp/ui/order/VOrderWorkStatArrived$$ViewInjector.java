/*
 * Binds the eight views of VOrderWorkStatArrived by id from source: the wait time and its type
 * label, plus the icon, status text and header for both SMS and call. reset sets the same eight
 * fields to null.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class VOrderWorkStatArrived$$ViewInjector {
    /**
     * Each findRequiredView call fails when its id is absent and names the field in the
     * description string. Every id listed here must therefore exist in the inflated arrived
     * layout.
     */
    public static void inject(Finder finder, VOrderWorkStatArrived target, Object source) {
        target.owsArrivedWaitTime = (TextView) finder.findRequiredView(source, R.id.ows_arrived_wait_time, "field 'owsArrivedWaitTime'");
        target.owsArrivedWaitTimeType = (TextView) finder.findRequiredView(source, R.id.ows_arrived_wait_time_type, "field 'owsArrivedWaitTimeType'");
        target.owsArrivedSmsIcon = (ImageView) finder.findRequiredView(source, R.id.ows_arrived_sms_icon, "field 'owsArrivedSmsIcon'");
        target.owsArrivedSmsText = (TextView) finder.findRequiredView(source, R.id.ows_arrived_sms_text, "field 'owsArrivedSmsText'");
        target.owsArrivedCallIcon = (ImageView) finder.findRequiredView(source, R.id.ows_arrived_call_icon, "field 'owsArrivedCallIcon'");
        target.owsArrivedCallText = (TextView) finder.findRequiredView(source, R.id.ows_arrived_call_text, "field 'owsArrivedCallText'");
        target.owsArrivedSmsHeader = (TextView) finder.findRequiredView(source, R.id.ows_arrived_sms_header, "field 'owsArrivedSmsHeader'");
        target.owsArrivedCallHeader = (TextView) finder.findRequiredView(source, R.id.ows_arrived_call_header, "field 'owsArrivedCallHeader'");
    }

    /**
     * After reset the fields are null, so an updateOrder call on the target would fail until
     * inject binds them again.
     */
    public static void reset(VOrderWorkStatArrived target) {
        target.owsArrivedWaitTime = null;
        target.owsArrivedWaitTimeType = null;
        target.owsArrivedSmsIcon = null;
        target.owsArrivedSmsText = null;
        target.owsArrivedCallIcon = null;
        target.owsArrivedCallText = null;
        target.owsArrivedSmsHeader = null;
        target.owsArrivedCallHeader = null;
    }
}
