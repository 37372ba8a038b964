/*
 * Connects an FRegListData to its layout by looking up the list and the filter field by id in
 * source, failing through the finder if either is absent; reset nulls both fields.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import ru.onlinetaxicity.driver.R;

public class FRegListData$$ViewInjector
{
    public static void inject(Finder finder, FRegListData target, Object source)
    {
        target.regListSearch = (ListView)finder.findRequiredView(source, R.id.reg_list_search, "field 'regListSearch'");
        target.regEditFilter = (EditText)finder.findRequiredView(source, R.id.reg_edit_filter, "field 'regEditFilter'");
    }

    public static void reset(FRegListData target)
    {
        target.regListSearch = null;
        target.regEditFilter = null;
    }
}
