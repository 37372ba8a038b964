/*
 * Shows one detail line with a header, an optional detail and a money-formatted cost. Every
 * constructor runs initViews, which inflates the line layout into this view and then binds its
 * text views. setLine depends on that binding and rewrites all three parts on each call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class VDetailLine extends FrameLayout {

    @InjectView(R.id.detail_line_header)
    TextView detailLineHeader;
    @InjectView(R.id.detail_line_detail)
    TextView detailLineDetail;
    @InjectView(R.id.detail_line_cost)
    TextView detailLineCost;

    public VDetailLine(Context context) {
        super(context);
        initViews();
    }

    public VDetailLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VDetailLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // The layout must be inflated into this view before ButterKnife.inject(this) runs, because
        // the binding looks the ids up among this view's children.
        inflate(getContext(), R.layout.v_detail_line, this);
        ButterKnife.inject(this);
    }

    public void setLine(String header, String detail, float cost) {
        detailLineHeader.setText(header);
        // A null or empty detail removes the detail view with GONE, so it takes no space.
        // Visibility is set in both branches, so a later call with a non-empty detail undoes an
        // earlier hide.
        if (detail == null || detail.length() == 0) {
            detailLineDetail.setVisibility(GONE);
        } else {
            detailLineDetail.setVisibility(VISIBLE);
            detailLineDetail.setText(detail);
        }
        detailLineCost.setText(MoneyFormatter.formatMoneyWithPrefix(getContext(), "", MoneyFormatter.normalizeScale(BigDecimal.valueOf(cost))));
    }

}
