/*
 * Looks up the seven views of one money list row and stores them in an AMoneyList$HItem holder;
 * unlike the header and filter injectors it attaches no click listeners, as the row click is set
 * in AMoneyList.getView instead.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.onlinetaxicity.driver.R;

public class AMoneyList$HItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ru.aldera.hivetaxidriverapp.ui.money.AMoneyList$HItem target, Object source) {
    View view;
    // Each lookup throws with the quoted description if its id is absent, so the row layout must
    // contain all seven ids.
    view = finder.findRequiredView(source, R.id.i_money_list_icon, "field 'iMoneyListIcon'");
    target.iMoneyListIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_cost, "field 'iMoneyListCost'");
    target.iMoneyListCost = (TextView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_date, "field 'iMoneyListDate'");
    target.iMoneyListDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_comment, "field 'iMoneyListComment'");
    target.iMoneyListComment = (TextView) view;
    // The comment container is kept as a plain View with no cast, so any view type can back it.
    view = finder.findRequiredView(source, R.id.i_money_list_comment_container, "field 'iMoneyListCommentContainer'");
    target.iMoneyListCommentContainer = view;
    view = finder.findRequiredView(source, R.id.i_money_list_open, "field 'iMoneyListOpen'");
    target.iMoneyListOpen = (ImageView) view;
    view = finder.findRequiredView(source, R.id.i_money_list_close, "field 'iMoneyListClose'");
    target.iMoneyListClose = (ImageView) view;
  }

  /**
   * Nulls every field, leaving the holder without views until inject runs again.
   */
  public static void reset(ru.aldera.hivetaxidriverapp.ui.money.AMoneyList$HItem target) {
    target.iMoneyListIcon = null;
    target.iMoneyListCost = null;
    target.iMoneyListDate = null;
    target.iMoneyListComment = null;
    target.iMoneyListCommentContainer = null;
    target.iMoneyListOpen = null;
    target.iMoneyListClose = null;
  }
}
