/*
 * Tests the money report. openMoney opens FMoney from the home screen, and its pager makes one
 * FMoneyList per period. page finds the list for a given number of days once that list has a view.
 * Rows are read off the ListView as laid out. Payments are added on the server before the screen
 * opens. top, openMoney and header are public static and usable from outside.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1400dp")
public class MoneyTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    public static Fragment top(ActivityWork work) {
        return work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
    }

    public static FMoney openMoney(ActivityWork work) {
        work.findViewById(R.id.homepagemod_money_cont).performClick();
        StandIn.await(() -> top(work) instanceof FMoney && top(work).getView() != null);
        return (FMoney) top(work);
    }

    /** The pager's list for a period of so many days, once the pager has made it. */
    static FMoneyList page(FMoney money, int days) {
        // A one-element array carries the match out of the lambda, which can capture only
        // effectively final locals.
        FMoneyList[] page = new FMoneyList[1];
        StandIn.await(() -> {
            for (Fragment f : money.getChildFragmentManager().getFragments())
                if (f instanceof FMoneyList && f.getView() != null && f.getArguments().getInt("timekoef") == days)
                    page[0] = (FMoneyList) f;
            return page[0] != null;
        });
        return page[0];
    }

    /** The report's header row, once it shows the seed balance. */
    public static View header(ActivityWork work) {
        ListView list = page(openMoney(work), 1).statMoneyList;
        // The header counts as ready when its balance text, ruble sign included, matches the seed
        // balance.
        StandIn.await(() -> list.getChildCount() > 0 && "1 500.00\u20bd".equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.money_list_header_balance_value)).getText().toString()));
        return list.getChildAt(0);
    }

    /** The sums of the report rows on screen. */
    static List<String> rows(FMoneyList page) {
        List<String> sums = new ArrayList<>();
        // Only payment rows have a cost view; header and filter rows are skipped, so a list child
        // index is not a row index.
        for (int i = 0; i < page.statMoneyList.getChildCount(); i++) {
            TextView cost = page.statMoneyList.getChildAt(i).findViewById(R.id.i_money_list_cost);
            if (cost != null) sums.add(cost.getText().toString());
        }
        return sums;
    }

    @Test
    public void reportByPeriodWithFiltersAndAnOrdersDetails() {
        // The -45 commission is tied to 70001 and shows in the day list; the 200 top-up, with no
        // order, shows only from the week list on.
        server.addPayment(1001, -45, "commission", 70001L, 0);
        server.addPayment(1001, 200, "qiwi", null, 3);
        FMoney money = openMoney(StandIn.work());
        FMoneyList day = page(money, 1);
        // the row above the list filters by sign, as the list's own filter row does
        assertEquals(Arrays.asList("Все", "Пополнения", "Списания"), Arrays.asList(day.moneyTab1.getText().toString(),
                day.moneyTab2.getText().toString(), day.moneyTab3.getText().toString()));
        StandIn.await(() -> rows(day).size() == 2);
        // The day list holds the seed's 1 500 top-up and the commission.
        assertEquals(Arrays.asList("+1 500.00\u20bd", "-45.00\u20bd"), rows(day));

        // Child 1 is the list's own filter row; its third tab keeps only debits.
        day.statMoneyList.getChildAt(1).findViewById(R.id.money_list_filter_tab3).performClick();
        StandIn.await(() -> rows(day).equals(Arrays.asList("-45.00\u20bd")));
        // Child 2 is the first payment row, after the header and the filter row.
        View row = day.statMoneyList.getChildAt(2);
        row.performClick();
        TextView comment = row.findViewById(R.id.i_money_list_comment);
        View details = row.findViewById(R.id.i_money_list_comment_container);
        // Each step advances the looper 50 ms so the row's expansion can play out; it ends when
        // the container has height equal to the comment's.
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return details.getHeight() > 0 && details.getHeight() == comment.getHeight();
        });
        String route = comment.getText().toString();
        // The details show the order's route as two addresses joined by a dash on a line of its
        // own.
        assertTrue(route, route.contains("Тверская") && route.contains("\n-\n") && route.contains("Арбат"));

        money.getView().findViewById(R.id.stat_tabs_2).performClick();
        FMoneyList week = page(money, 7);
        StandIn.await(() -> rows(week).size() == 3);
        assertEquals("+200.00\u20bd", rows(week).get(2));

        // День → Месяц → День: the page made again offers the top-up too
        money.getView().findViewById(R.id.stat_tabs_3).performClick();
        money.getView().findViewById(R.id.stat_tabs_1).performClick();
        // The day page made again after Month must show the header's add-balance button, which is
        // why the wait looks for it.
        StandIn.await(() -> page(money, 1).statMoneyList.getChildCount() > 0
                && page(money, 1).statMoneyList.getChildAt(0).findViewById(R.id.money_list_header_add_balance).getVisibility() == View.VISIBLE);
    }
}
