/*
 * Checks a balance transfer to another driver, end to end, against a fresh StubServer. An amount
 * above the balance leads to the error screen. From there the test returns to step one with its
 * entries kept, then sends a smaller amount through confirmation and the finish screen back to
 * FMoney. Screens are found with MoneyTest's top and header, and each step waits until the
 * expected screen class has its view.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.money.FMoney;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static ru.aldera.hivetaxidriverapp.ui.money.MoneyTest.header;
import static ru.aldera.hivetaxidriverapp.ui.money.MoneyTest.top;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class TransferTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Returns the view of the top screen once that screen is of the given class and has a view, so
     * the lookups that follow never run on a null view.
     */
    private static View await(ActivityWork work, Class<?> screen) {
        StandIn.await(() -> screen.isInstance(top(work)) && top(work).getView() != null);
        return top(work).getView();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void transferOverTheBalanceIsCorrectedThenConfirmed() {
        ActivityWork work = StandIn.work();
        header(work).findViewById(R.id.money_list_header_transfer_balance).performClick();
        View one = await(work, TransferMoneyStepOne.class);
        ((EditText) one.findViewById(R.id.f_transfer_drivers)).setText("102");
        ((EditText) one.findViewById(R.id.f_transfer_summ)).setText("5000");
        one.findViewById(R.id.f_transfer_continue).performClick();

        View error = await(work, TransferMoneyErrorBalanse.class);
        // The error shows the sender's balance of 1500, grouped with a space and followed by the
        // ruble sign. This agrees with the 1300 left after sending 200 below.
        assertEquals("1 500\u20bd", text(error, R.id.f_transfer_info));
        error.findViewById(R.id.f_transfer_send_summ).performClick();
        View again = await(work, TransferMoneyStepOne.class);
        // The entries survive the round trip through the error screen, and the sum comes back
        // formatted as 5 000₽.
        assertEquals("102", text(again, R.id.f_transfer_drivers));
        assertEquals("5 000\u20bd", text(again, R.id.f_transfer_summ));
        ((EditText) again.findViewById(R.id.f_transfer_summ)).setText("200");
        again.findViewById(R.id.f_transfer_continue).performClick();

        View two = await(work, TransferMoneyStepTwo.class);
        // Step two shows who will receive the money, found by bort number 102, before anything is
        // sent.
        assertEquals("Петров Пётр Петрович", text(two, R.id.f_transfer_name));
        assertEquals("102", text(two, R.id.f_transfer_bort));
        assertEquals("200\u20bd", text(two, R.id.f_transfer_summ));
        two.findViewById(R.id.f_transfer_continue).performClick();

        await(work, TransferMoneyFinish.class).findViewById(R.id.f_transfer_close).performClick();
        await(work, FMoney.class);
        // After the transfer the server holds 1500 − 200 = 1300 for sender 1001 and 500 for
        // receiver 1002.
        assertEquals(1300f, server.balance(1001), 0.001f);
        assertEquals(500f, server.balance(1002), 0.001f);
    }
}
