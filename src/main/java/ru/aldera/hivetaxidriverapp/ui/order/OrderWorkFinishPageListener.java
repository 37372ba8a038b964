/*
 * ViewPager page-change listener that ignores scroll progress and scroll-state changes. On each
 * page selection it calls updateTabs on the FOrderWorkFinish it holds, whatever position was
 * selected.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class OrderWorkFinishPageListener implements OnPageChangeListener{
	
	final FOrderWorkFinish finish;

	OrderWorkFinishPageListener(FOrderWorkFinish finish) {
		this.finish = finish;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int arg0) {
		finish.updateTabs();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

}
