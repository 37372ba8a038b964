/*
 * Binds the views of FOrderWorkFinish from a layout source and attaches click listeners, and can
 * clear those references again. inject finds each required view by id through the finder, casts it
 * to its field type and assigns it. The action button and the two tab headers also get listener
 * objects built around the fragment. reset nulls every field that inject set, so the fragment
 * keeps no view references once its view is gone.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkFinish$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FOrderWorkFinish target, Object source) {
        target.owfTabsViewpager = (ViewPager) finder.findRequiredView(source, R.id.owf_tabs_viewpager, "field 'owfTabsViewpager'");
        // The view is fetched once into a local so it can be stored in the field and also given a
        // listener; the message names both uses for the error raised when the view is missing.
        View view = finder.findRequiredView(source, R.id.owf_action_button, "field 'owfActionButton' and method 'onCheckActionButtonClicked'");
        target.owfActionButton = (TextView) view;
        view.setOnClickListener(new OrderWorkFinishSubmitClick(target));
        target.toolbar = (ToolbarV1) finder.findRequiredView(source, R.id.owf_toolbar, "field 'toolbar'");
        // The tab headers are not kept in fields and only receive listeners.
        finder.<View>findRequiredView(source, R.id.owf_tabs_1, "method 'onTab1Clicked'").setOnClickListener(new OrderWorkFinishCancelClick(target));
        finder.<View>findRequiredView(source, R.id.owf_tabs_2, "method 'onTab2Clicked'").setOnClickListener(new OrderWorkFinishNextClick(target));
        // The indicators go into a two-element array in the order indicator1, indicator2, so array
        // index equals the tab index that updateTabs computes.
        target.tabIndicators = ButterKnife.Finder.arrayOf(finder.findRequiredView(source, R.id.owf_tabs_indicator1, "tabIndictors"), finder.findRequiredView(source, R.id.owf_tabs_indicator2, "tabIndictors"));
        target.tabNames = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.owf_tabs_name1, "tabNames"), (TextView) finder.findRequiredView(source, R.id.owf_tabs_name2, "tabNames"));
    }

    public static void reset(FOrderWorkFinish target) {
        target.owfTabsViewpager = null;
        target.owfActionButton = null;
        target.toolbar = null;
        target.tabIndicators = null;
        target.tabNames = null;
    }
}
