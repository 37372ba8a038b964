/*
 * Binds the eight views of VOrderWorkStatAssigned by id from source through the Finder: the
 * address and its type, the arrival distance, the preorder time, the remaining time, the comment
 * icon and text, and the tariff short name. reset sets all eight fields back to null.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class VOrderWorkStatAssigned$$ViewInjector {
    /**
     * Every lookup is required, so the assigned layout must contain each of these ids or binding
     * fails with the quoted field name. The casts also require each id to be an ImageView or
     * TextView as the field declares.
     */
    public static void inject(Finder finder, VOrderWorkStatAssigned target, Object source) {
        target.owsAssignedAddress = (TextView) finder.findRequiredView(source, R.id.ows_assigned_address, "field 'owsAssignedAddress'");
        target.owsAssignedAddressType = (TextView) finder.findRequiredView(source, R.id.ows_assigned_address_type, "field 'owsAssignedAddressType'");
        target.owsAssignedArriveDist = (TextView) finder.findRequiredView(source, R.id.ows_assigned_arrive_dist, "field 'owsAssignedArriveDist'");
        target.owsAssignedArriveTime = (TextView) finder.findRequiredView(source, R.id.ows_assigned_arrive_time, "field 'owsAssignedArriveTime'");
        target.owsAssignedArriveLastTime = (TextView) finder.findRequiredView(source, R.id.ows_assigned_arrive_last_time, "field 'owsAssignedArriveLastTime'");
        target.owsAssignedCommentIcon = (ImageView) finder.findRequiredView(source, R.id.ows_assigned_comment_icon, "field 'owsAssignedCommentIcon'");
        target.owsAssignedCommentText = (TextView) finder.findRequiredView(source, R.id.ows_assigned_comment_text, "field 'owsAssignedCommentText'");
        target.owsAssignedFareShortName = (TextView) finder.findRequiredView(source, R.id.ows_assigned_fare_short_name, "field 'owsAssignedFareShortName'");
    }

    /**
     * After reset the fields are null, so updateOrder must not run until inject has bound them
     * again.
     */
    public static void reset(VOrderWorkStatAssigned target) {
        target.owsAssignedAddress = null;
        target.owsAssignedAddressType = null;
        target.owsAssignedArriveDist = null;
        target.owsAssignedArriveTime = null;
        target.owsAssignedArriveLastTime = null;
        target.owsAssignedCommentIcon = null;
        target.owsAssignedCommentText = null;
        target.owsAssignedFareShortName = null;
    }
}
