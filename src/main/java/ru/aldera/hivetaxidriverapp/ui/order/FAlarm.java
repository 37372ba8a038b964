/*
 * Fragment showing a single message passed at creation, with a close button that removes it
 * through the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.onlinetaxicity.driver.R;

public class FAlarm extends BaseViewFragment {

    @InjectView(R.id.alarm_text) TextView messageView;

    public static BaseViewFragment newInstance(String msg) {
        // The message is stored under the "message" key, which onActivityCreated reads from the
        // arguments to fill messageView.
        return new FAlarm().withViewId(R.layout.f_alarm).withString("message", msg);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        messageView.setText(args.getString("message"));
    }

    @OnClick(R.id.alarm_close)
    public void onCloseButtonClicked() {
        getWorkActivity().removeFragment(this);
    }
}
