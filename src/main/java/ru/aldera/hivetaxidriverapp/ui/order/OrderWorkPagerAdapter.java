/*
 * Fragment pager adapter for the order screen, with 1,000,000 untitled positions. Positions that
 * are a multiple of work.tabCount get FOrderWorkTaxi and all others get FOrderWorkInfo, both built
 * for work.orderId.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OrderWorkPagerAdapter extends FragmentPagerAdapter{
	
	final FOrderWork work;

	public OrderWorkPagerAdapter(FOrderWork work, FragmentManager fm) {
		super(fm);
		this.work = work;
	}

	@Override
	public Fragment getItem(int position) {
		// With tabCount 2, pages alternate Taxi and Info; with tabCount 1, every page is Taxi; a
		// tabCount of 0 makes the int modulo throw ArithmeticException.
		return (position % work.tabCount == 0) ? FOrderWorkTaxi.newInstance(work.orderId):FOrderWorkInfo.newInstance(work.orderId);
	}
	@Override
	public int getCount() {
		return 500000*2;
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return "";
	}
}
