/*
 * Custom FrameLayout that shows a five-stage order progress strip, each stage an icon above a
 * circular progress ring. Every constructor inflates the layout into this view and binds the ten
 * views, so they are ready right after construction. updateStages reads the order's status,
 * indicateTime and lastStatusChangeTime against the server clock from the driver store config,
 * then sets each icon image and each ring's state code and fill.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.aldera.hivetaxidriverapp.ui.views.VCircleProgressbar;
import ru.onlinetaxicity.driver.R;

public class VOrderWorkStatuses extends FrameLayout {

    /**
     * These ten fields are filled by ButterKnife.inject in initViews, and are null before that and
     * after the injector's reset.
     */
    @InjectView(R.id.v_order_work_stat_stage1_icon) ImageView vOrderWorkStatStage1Icon;
    @InjectView(R.id.v_order_work_stat_stage2_icon) ImageView vOrderWorkStatStage2Icon;
    @InjectView(R.id.v_order_work_stat_stage3_icon) ImageView vOrderWorkStatStage3Icon;
    @InjectView(R.id.v_order_work_stat_stage4_icon) ImageView vOrderWorkStatStage4Icon;
    @InjectView(R.id.v_order_work_stat_stage5_icon) ImageView vOrderWorkStatStage5Icon;
    @InjectView(R.id.v_order_work_stat_stage1_progress) VCircleProgressbar vOrderWorkStatStage1Progress;
    @InjectView(R.id.v_order_work_stat_stage2_progress) VCircleProgressbar vOrderWorkStatStage2Progress;
    @InjectView(R.id.v_order_work_stat_stage3_progress) VCircleProgressbar vOrderWorkStatStage3Progress;
    @InjectView(R.id.v_order_work_stat_stage4_progress) VCircleProgressbar vOrderWorkStatStage4Progress;
    @InjectView(R.id.v_order_work_stat_stage5_progress) VCircleProgressbar vOrderWorkStatStage5Progress;

    public VOrderWorkStatuses(Context context) {
        super(context);
        initViews();
    }

    public VOrderWorkStatuses(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VOrderWorkStatuses(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflating with this as the root attaches the layout's views as children, which must happen
     * before inject so their ids can be found.
     */
    private void initViews() {
        inflate(getContext(), R.layout.v_order_work_statuses, this);
        ButterKnife.inject(this);
    }

    /**
     * Stage 1 is always drawn done and stage 5 always drawn next. Stages 2 to 4 change only when
     * order.status is 2, 3 or 4; any other value leaves their earlier images and states as they
     * were.
     */
    public void updateStages(ActiveOrder order) {

        // The countdowns below measure against config.getServerTimeMillis(), not the device clock.
        ConfigStore config = ServiceLocator.getDriverStore().config;

        vOrderWorkStatStage1Icon.setImageResource(R.drawable.owstat_assigned_client_done);
        vOrderWorkStatStage1Progress.setStateAndProgress(0, 0);

        if(order.status == 2){
            // Seconds left until indicateTime, floored at 0 so the ring never goes below empty.
            long timeToBegin = (order.indicateTime.getMillis() - config.getServerTimeMillis()) / 1000;
            if(timeToBegin < 0){
                timeToBegin = 0;
            }
            // The period is the whole span in seconds from the last status change to indicateTime;
            // a span under one second makes it 0, and the float division then gives NaN or
            // Infinity rather than throwing.
            long period = (order.indicateTime.getMillis() - order.lastStatusChangeTime.getMillis()) / 1000;
            // Remaining share of the span; for example, 300 s left of a 600 s period gives 0.5,
            // and a past indicateTime gives 0.
            float percentToBegin = timeToBegin / (float)period;
            // Status 2 shows stage 2 as current with the countdown ring, and stages 3 and 4 as
            // next with empty rings.
            vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_current);
            vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_next);
            vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_next);
            vOrderWorkStatStage2Progress.setStateAndProgress(1, percentToBegin);
            vOrderWorkStatStage3Progress.setStateAndProgress(1, 0);
            vOrderWorkStatStage4Progress.setStateAndProgress(1, 0);
        } else if(order.status == 3){
            // Seconds left until indicateTime, which go negative once it has passed.
            long timeToWait = (order.indicateTime.getMillis() - config.getServerTimeMillis()) / 1000;
            float percentToWait;
            if(timeToWait < 0) {
                // overdue waiting is scaled over 600 seconds, down to -1
                percentToWait = timeToWait / 600.0f;
                // For example, 120 s overdue gives -0.2, while 900 s overdue gives -1.5 and is
                // clamped to -1.
                if(percentToWait < -1){
                    percentToWait = -1;
                }
            } else {
                // The span is integer-divided to whole seconds first; for example, 180 s left of a
                // 600 s span gives 0.3.
                percentToWait = timeToWait / (float)((order.indicateTime.getMillis() - order.lastStatusChangeTime.getMillis()) / 1000);
            }
            vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_done);
            vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_next);
            vOrderWorkStatStage2Progress.setStateAndProgress(0, 0);
            // Only the sign of percentToWait decides this branch. At or past indicateTime, stage 3
            // switches to the warning icon with state 2 and a full ring.
            if(percentToWait > 0) {
                vOrderWorkStatStage3Progress.setStateAndProgress(1, percentToWait);
                vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_current);
            } else {
                vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_warning);
                vOrderWorkStatStage3Progress.setStateAndProgress(2, 1);
            }
            vOrderWorkStatStage4Progress.setStateAndProgress(1, 0);
        } else if (order.status == 4){
            vOrderWorkStatStage2Icon.setImageResource(R.drawable.owstat_adress_client_done);
            vOrderWorkStatStage3Icon.setImageResource(R.drawable.owstat_waiting_client_done);
            vOrderWorkStatStage4Icon.setImageResource(R.drawable.owstat_work_current);
            vOrderWorkStatStage2Progress.setStateAndProgress(0, 0);
            vOrderWorkStatStage3Progress.setStateAndProgress(0, 0);
            vOrderWorkStatStage4Progress.setStateAndProgress(1, 1);
        }

        vOrderWorkStatStage5Icon.setImageResource(R.drawable.owstat_check_next);
        vOrderWorkStatStage5Progress.setStateAndProgress(1, 0);
    }

}
