/*
 * Finds the six required views of FOrderWorkFinishDetails by id and stores them in its fields:
 * five VDetailLine rows and the LinearLayout that holds option rows. reset nulls the same six
 * fields, so no view stays referenced after the fragment's view is gone.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class FOrderWorkFinishDetails$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FOrderWorkFinishDetails target, Object source) {
        // Each lookup is cast to the field's type, and the message names the field in the finder's
        // error when the view is missing.
        target.vMinimalka = (VDetailLine) finder.findRequiredView(source, R.id.owfd_minimalka, "field 'vMinimalka'");
        target.vAddition = (VDetailLine) finder.findRequiredView(source, R.id.owfd_addition, "field 'vAddition'");
        target.vMiddlePoints = (VDetailLine) finder.findRequiredView(source, R.id.owfd_middle_points, "field 'vMiddlePoints'");
        target.vIdle = (VDetailLine) finder.findRequiredView(source, R.id.owfd_idle, "field 'vIdle'");
        target.vIdleBS = (VDetailLine) finder.findRequiredView(source, R.id.owfd_idle_bs, "field 'vIdleBS'");
        target.vCashList = (LinearLayout) finder.findRequiredView(source, R.id.owfd_cash_list, "field 'vCashList'");
    }

    public static void reset(FOrderWorkFinishDetails target) {
        target.vMinimalka = null;
        target.vAddition = null;
        target.vMiddlePoints = null;
        target.vIdle = null;
        target.vIdleBS = null;
        target.vCashList = null;
    }
}
