/*
 * Callbacks for period selection, refresh and scroll-to-top requests.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

interface PeriodListener {
    void onPeriodSelected(int i);

    void onRefresh();

    void onScrollTop();
}
