/*
 * Binds the money list header into an AMoneyList$HHeader holder: the balance text and the
 * add-balance button go into fields, and both the add-balance and transfer-balance views get click
 * listeners wrapping the holder.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class AMoneyList$HHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.money.AMoneyList$HHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money_list_header_balance_value, "field 'moneyListHeaderBalanceValue'");
    target.moneyListHeaderBalanceValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.money_list_header_add_balance, "field 'moneyListHeaderAddBalance' and method 'onAddBalance'");
    target.moneyListHeaderAddBalance = view;
    view.setOnClickListener(
      new HeaderFirstClickListener(target)
    );
    // The transfer view is only looked up to attach its listener; the holder keeps no field for
    // it, which is why reset clears just two fields.
    view = finder.findRequiredView(source, R.id.money_list_header_transfer_balance, "method 'onTransferBalance'");
    view.setOnClickListener(
      new HeaderSecondClickListener(target)
    );
  }

  public static void reset(ru.aldera.hivetaxidriverapp.ui.money.AMoneyList$HHeader target) {
    target.moneyListHeaderBalanceValue = null;
    target.moneyListHeaderAddBalance = null;
  }
}
