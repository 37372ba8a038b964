/*
 * Drives a Qiwi top-up from start to finish against a StubServer that is started fresh for each
 * test and stopped after it. openPayments reaches the payment-method list from the money report.
 * The test then picks the first method, confirms the phone number, keys in an amount and checks
 * three things: the success screen, the server-side balance and the home screen. openPayments is
 * public and static so that the card-payment test can reach the same list the same way.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FHome;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static ru.aldera.hivetaxidriverapp.ui.money.MoneyTest.openMoney;
import static ru.aldera.hivetaxidriverapp.ui.money.MoneyTest.page;
import static ru.aldera.hivetaxidriverapp.ui.money.MoneyTest.top;

/**
 * The tall-screen qualifier gives the lists room to lay out their rows, since getChildAt only
 * reaches rows that a ListView has actually created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class QiwiTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Opens the payment methods from the money report's header, once the credentials allow it. */
    public static ListView openPayments(ActivityWork work) {
        FMoneyList day = page(openMoney(work), 1);
        // Polls until the header row exists and its add-balance button is visible, because
        // clicking before then would hit a hidden view.
        StandIn.await(() -> day.statMoneyList.getChildCount() > 0
                && day.statMoneyList.getChildAt(0).findViewById(R.id.money_list_header_add_balance).getVisibility() == View.VISIBLE);
        day.statMoneyList.getChildAt(0).findViewById(R.id.money_list_header_add_balance).performClick();
        // Waiting for payments to be non-null and the progress frame to be hidden means the method
        // list is filled, so callers can count its adapter at once.
        StandIn.await(() -> top(work) instanceof FPayments && ((FPayments) top(work)).payments != null
                && work.findViewById(R.id.work_progress_frame).getVisibility() != View.VISIBLE);
        return ((FPayments) top(work)).listView;
    }

    @Test
    public void qiwiTopUpFromThePaymentMethods() {
        ActivityWork work = StandIn.work();
        ListView methods = openPayments(work);
        assertEquals(2, methods.getAdapter().getCount());
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        StandIn.await(() -> top(work) instanceof FPayQiwiSelectPhone && top(work).getView() != null);

        top(work).getView().findViewById(R.id.select_phone_button).performClick();
        StandIn.await(() -> top(work) instanceof FPayQiwiSetMoney && top(work).getView() != null);
        View keys = top(work).getView();
        // These keys, pressed in this order, must produce the 250 that the success screen shows;
        // changing the sequence changes both the expected amount and the balance.
        for (int key : new int[]{R.id.button2, R.id.button5, R.id.button11, R.id.button12, R.id.button11})
            keys.findViewById(key).performClick();
        keys.findViewById(R.id.amount_buttonOne).performClick();
        StandIn.await(() -> top(work) instanceof FPayQiwiSuccess && top(work).getView() != null);
        assertEquals("250 \u20bd", ((FPayQiwiSuccess) top(work)).textViewSumma.getText().toString());
        assertEquals("+79160000001", ((FPayQiwiSuccess) top(work)).textViewPhone.getText().toString());
        // Driver 1001 starts at 1500, the same base the bonus test's balance sum uses, so 1500 +
        // 250 = 1750 on the server.
        assertEquals(1750f, server.balance(1001), 0.001f);

        top(work).getView().findViewById(R.id.f_fpfinish_money_button_finish).performClick();
        // The home screen shows that same 1750 with a space between thousands, "1 750", once it
        // has fetched the new balance.
        StandIn.await(() -> top(work) instanceof FHome
                && "1 750".equals(((TextView) work.findViewById(R.id.homepagemod_money)).getText().toString()));
    }
}
