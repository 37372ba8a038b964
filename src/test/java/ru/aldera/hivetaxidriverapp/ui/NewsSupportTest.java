/*
 * Follows the news screen and the support page. ANews starts once when the work screen opens, and
 * later only from the news menu item. Its info link follows the pager page, and each support link
 * is sent through a chooser. Both helpers read Robolectric's queue of started activities, which
 * getNextStartedActivity empties one by one, so each check sees only what was started after the
 * previous one.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.news.ANews;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsSupportTest {

    private StubServer server;
    private ActivityWork work;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        work = StandIn.work();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The link the chooser started by the last click offers. */
    private static String link(android.app.Activity activity) {
        // Consumes one queued intent, which must be a chooser; the link is the data of the intent
        // it wraps.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    /** Whether, of the activities started since the last look, one is of this class. */
    private static boolean started(android.app.Activity activity, Class<?> c) {
        boolean found = false;
        // Empties the whole queue, so a later call sees only newer starts; an intent with no
        // component counts as no match.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; )
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(c.getName());
        return found;
    }

    @Test
    public void newsOnceFromHomeAndFromTheMenuThenSupportAndPrivacyLinks() {
        assertTrue(started(work, ANews.class));
        // This ANews is set up directly, apart from the one the work screen queued.
        ANews a = Robolectric.setupActivity(ANews.class);
        a.findViewById(R.id.news_text_info).performClick();
        assertEquals(a.getString(R.string.url_info_page0), link(a));
        ViewPager pager = a.findViewById(R.id.news_viewpager);
        pager.setCurrentItem(1);
        a.findViewById(R.id.news_text_info).performClick();
        assertEquals(a.getString(R.string.url_info_page1), link(a));
        pager.setCurrentItem(2);
        // The third page has no info link: the text is hidden but keeps its place (INVISIBLE, not
        // GONE).
        assertEquals(View.INVISIBLE, a.findViewById(R.id.news_text_info).getVisibility());
        a.findViewById(R.id.close_news).performClick();
        assertTrue(a.isFinishing());

        StandIn.menu(work, R.string.menu_home_page);
        // Going home again must not show the news a second time.
        assertFalse(started(work, ANews.class));
        StandIn.menu(work, R.string.menu_news);
        assertTrue(started(work, ANews.class));

        StandIn.menu(work, R.string.menu_support);
        assertTrue(work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container) instanceof FSupport);
        work.findViewById(R.id.support_gp).performClick();
        // The store link is built from the app's own package name.
        assertEquals("market://details?id=" + work.getPackageName(), link(work));
        work.findViewById(R.id.support_forum).performClick();
        assertEquals("http://help.driverapp.example", link(work));
        work.findViewById(R.id.support_youtube).performClick();
        assertTrue(link(work).startsWith("https://www.youtube.com/playlist"));
        work.findViewById(R.id.privacy_policy).performClick();
        assertEquals(work.getString(R.string.url_privacy_policy), link(work));
    }
}
