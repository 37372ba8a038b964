/*
 * Fragment pager adapter that alternates two pages built from the same finish.ride, with empty
 * titles: even positions get FOrderWorkFinishTotal and odd ones get FOrderWorkFinishDetails.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OrderWorkFinishPagerAdapter extends FragmentPagerAdapter{
	
	final FOrderWorkFinish finish;

	public OrderWorkFinishPagerAdapter(FOrderWorkFinish finish, FragmentManager fm) {
		super(fm);
		this.finish = finish;
	}

	@Override
	public Fragment getItem(int position) {
		return (position % 2 == 0) ? FOrderWorkFinishTotal.newInstance(finish.ride):FOrderWorkFinishDetails.newInstance(finish.ride);
	}
	@Override
	public int getCount() {
		// The count is fixed at 1,000,000 positions and the page is chosen only by parity, so for
		// example positions 4 and 5 give Total then Details.
		return 500000*2;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}
}
