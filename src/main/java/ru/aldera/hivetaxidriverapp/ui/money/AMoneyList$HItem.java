/*
 * View holder for one payment row: the constructor fills the seven view fields through
 * ButterKnife, and position is filled in afterwards by AMoneyList.getView.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.onlinetaxicity.driver.R;

class AMoneyList$HItem {
    @InjectView(R.id.i_money_list_icon)
    ImageView iMoneyListIcon;
    @InjectView(R.id.i_money_list_cost)
    TextView iMoneyListCost;
    @InjectView(R.id.i_money_list_date)
    TextView iMoneyListDate;
    @InjectView(R.id.i_money_list_comment)
    TextView iMoneyListComment;
    @InjectView(R.id.i_money_list_comment_container)
    View iMoneyListCommentContainer;
    @InjectView(R.id.i_money_list_open)
    ImageView iMoneyListOpen;
    @InjectView(R.id.i_money_list_close)
    ImageView iMoneyListClose;

    /**
     * Adapter position of the row, counting the header and filter rows, so the first payment sits
     * at 2.
     */
    public int position;

    AMoneyList$HItem(View view) {
        ButterKnife.inject(this, view);
    }
}
