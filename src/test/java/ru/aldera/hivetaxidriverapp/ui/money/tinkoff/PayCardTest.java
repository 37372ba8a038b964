/*
 * Tests paying by card. openPayCard reuses QiwiTest.openPayments and picks the second method.
 * payForm runs the pay form that the card screen started and returns its result to the work
 * activity, and dialog waits for the outcome dialog. The test first pays with no accepted card and
 * expects the failure title, then sets an accepted card and pays again for the success title.
 * Finally it reopens the screen and pays with the card that is now listed. tearDown resets the
 * accepted card before stopping the server.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FHome;
import ru.aldera.hivetaxidriverapp.ui.money.QiwiTest;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;
import ru.tinkoff.acquiring.sdk.PayFormActivity;
import ru.tinkoff.acquiring.sdk.c_2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.ui.money.MoneyTest.top;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class PayCardTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        // The test sets an accepted card midway, so it is put back to null before anything else
        // runs.
        c_2.setAcceptedCard(null);
        server.stop();
    }

    private static FPayCard openPayCard(ActivityWork work) {
        ListView methods = QiwiTest.openPayments(work);
        assertEquals(2, methods.getAdapter().getCount());
        methods.performItemClick(methods.getChildAt(1), 1, 1);
        // The progress frame must also be hidden, so that the card list and the continue button
        // reflect the server's answer before the assertions read them.
        StandIn.await(() -> top(work) instanceof FPayCard && top(work).getView() != null
                && work.findViewById(R.id.work_progress_frame).getVisibility() != View.VISIBLE);
        return (FPayCard) top(work);
    }

    /** Runs the pay form the card screen started and hands its result back; returns the dialog it ends in. */
    private static AlertDialog payForm(ActivityWork work) {
        // Robolectric does not launch started activities, so the request is taken from the shadow
        // and the form is built by hand with the same intent.
        ShadowActivity.IntentForResult started = shadowOf(work).getNextStartedActivityForResult();
        PayFormActivity form = Robolectric.buildActivity(PayFormActivity.class, started.intent).create().get();
        // The form only goes through create, so whatever result code and intent it has set by then
        // are what the work activity receives, as if the form had finished.
        shadowOf(work).receiveResult(started.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        return dialog();
    }

    private static AlertDialog dialog() {
        // Polls until the latest alert dialog is showing and returns whichever dialog is latest,
        // so a caller that needs a new dialog must first wait for the latest one to change.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void cardIsUnpaidUntilTheBankAcceptsItThenPaysAgain() {
        ActivityWork work = StandIn.work();
        FPayCard card = openPayCard(work);
        // With no saved card the continue button stays gone, so a payment can only start by adding
        // a card.
        assertEquals(View.GONE, card.vContinue.getVisibility());
        card.getView().findViewById(R.id.pc_addcard).performClick();
        AlertDialog failed = payForm(work);
        // The title means the payment failed, since no accepted card has been set yet.
        assertEquals("Ошибка проведения платежа", shadowOf(failed).getTitle().toString());
        failed.dismiss();

        c_2.setAcceptedCard("4300 0000 0000 0777");
        card.getView().findViewById(R.id.pc_addcard).performClick();
        AlertDialog paid = payForm(work);
        assertEquals("Платеж успешно проведен", shadowOf(paid).getTitle().toString());
        paid.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> top(work) instanceof FHome);

        FPayCard again = openPayCard(work);
        // The saved card is listed masked, keeping the first six and the last four digits of the
        // accepted number.
        assertEquals("430000******0777", ((TextView) again.vCardList.getChildAt(0).findViewById(R.id.ipc_name)).getText().toString());
        // The first continue click comes with no amount entered; the test then fills in 300 and
        // clicks again, and that second click is the one that pays.
        again.vContinue.performClick();
        again.vMoneySumm.setText("300");
        again.vContinue.performClick();
        // The earlier success dialog is still the latest one, so without this wait dialog() would
        // return it at once and the title check would prove nothing.
        StandIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != paid);
        assertEquals("Платеж успешно проведен", shadowOf(dialog()).getTitle().toString());
    }
}
