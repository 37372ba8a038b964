/*
 * Supplies one news page fragment per entry of ANews.pageLayouts, building each through
 * NewsPageFragment.createPage for its position.
 */
package ru.aldera.hivetaxidriverapp.ui.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class NewsPagerAdapter extends FragmentPagerAdapter {

    final ANews activity;

    public NewsPagerAdapter(ANews context, FragmentManager fm) {
        super(fm);
        activity = context;
    }

    /**
     * This is called only when the fragment manager does not yet hold a fragment for this
     * position.
     */
    @Override
    public Fragment getItem(int position) {
        return NewsPageFragment.createPage(position);
    }

    @Override
    public int getCount() {
        return ANews.pageLayouts.length;
    }
}
