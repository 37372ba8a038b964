/*
 * Period callbacks for the money list: refresh reloads payments, scroll-top opens the first
 * transfer step, and a chosen period becomes the filter mode.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

class MoneyListPeriodListener implements PeriodListener {
    final FMoneyList list;

    MoneyListPeriodListener(FMoneyList list) {
        this.list = list;
    }

    public void onRefresh() {
        this.list.getWorkActivity().showPayments();
    }

    public void onScrollTop() {
        this.list.getWorkActivity().showTransferStepOne(0.0f, -1L);
    }

    public void onPeriodSelected(int selectedPeriod) {
        this.list.filterMode = selectedPeriod;
        // The new mode reaches the adapter before it is emptied and the tabs are redrawn.
        this.list.moneyAdapter.selectedTab = this.list.filterMode;
        this.list.moneyAdapter.clear();
        this.list.updateTabs();
    }
}
