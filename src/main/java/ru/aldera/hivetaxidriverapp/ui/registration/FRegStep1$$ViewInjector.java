/*
 * Connects an FRegStep1 to its layout by looking up each required view by id in source and storing
 * it in the matching field; reset nulls every such field. The date field and the send button also
 * get click listeners built around the target. Each of these two is looked up once and serves as
 * both a field and a click target.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FRegStep1$$ViewInjector
{
    public static void inject(Finder finder, final FRegStep1 target, Object source)
    {
        target.vLastName         = (EditText)finder.findRequiredView(source, R.id.reg_last_name, "field 'vLastName'");
        target.vFirstName        = (EditText)finder.findRequiredView(source, R.id.reg_first_name, "field 'vFirstName'");
        target.vMiddleName       = (EditText)finder.findRequiredView(source, R.id.reg_middle_name, "field 'vMiddleName'");
        target.vGender           = (RadioGroup)finder.findRequiredView(source, R.id.reg_radio_group, "field 'vGender'");
        View view = finder.findRequiredView(source, R.id.reg_calendar, "field 'vCalendar' and method 'birth\u0412ate'");
        target.vCalendar         = (EditText)view;
        // The date field's click goes to RegStep1NextClickListener; its focus listener is set
        // separately by the fragment.
        view.setOnClickListener(new RegStep1NextClickListener(target));
        target.vRegResidence     = (EditText)finder.findRequiredView(source, R.id.reg_residence, "field 'vRegResidence'");
        view = finder.findRequiredView(source, R.id.send_step_one_button, "field 'vSendButton' and method 'sendStepOne'");
        target.vSendButton       = (Button)view;
        view.setOnClickListener(new RegStep1ClickListener(target));
        target.vScroll           = (ScrollView)finder.findRequiredView(source, R.id.step_one_scroll, "field 'vScroll'");
    }

    /**
     * Listeners set by inject stay attached; only the eight field references are cleared.
     */
    public static void reset(FRegStep1 target)
    {
        target.vLastName         = null;
        target.vFirstName        = null;
        target.vMiddleName       = null;
        target.vGender           = null;
        target.vCalendar         = null;
        target.vRegResidence     = null;
        target.vSendButton       = null;
        target.vScroll           = null;
    }
}
