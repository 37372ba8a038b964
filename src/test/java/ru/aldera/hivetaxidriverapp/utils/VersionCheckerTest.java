/*
 * Checks that a server reporting a newer version makes the work screen show FNewVersion in its
 * alarm container, carrying the server's version number, and that the close button removes it. The
 * version is set on the StubServer before the work screen opens and goes on line.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FNewVersion;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckerTest {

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
     * The fragment in the alarm container, or null when there is none. The close check relies on
     * that null.
     */
    private static Fragment alarm(ActivityWork work) {
        return work.getSupportFragmentManager().findFragmentById(R.id.work_alarm_container);
    }

    @Test
    public void aNewerServerVersionShowsFNewVersionUntilClosed() {
        server.setVersion("1.1");
        ActivityWork work = StandIn.work();
        StandIn.onLine(work);
        // Also waits for the view, because the version text is read from it right after.
        StandIn.await(() -> alarm(work) instanceof FNewVersion && alarm(work).getView() != null);
        assertEquals("1.1", ((TextView) work.findViewById(R.id.new_version_value)).getText().toString());

        work.findViewById(R.id.new_version_close).performClick();
        // Closing must remove the fragment, not just hide its view.
        StandIn.await(() -> alarm(work) == null);
    }

    /** The app is 1.0: a higher first part is newer, whatever the last part. */
    @Test
    public void aHigherMajorVersionShowsFNewVersion() {
        // The last parts are equal here (0 and 0), so only the first part can make this version
        // newer.
        server.setVersion("2.0");
        ActivityWork work = StandIn.work();
        StandIn.onLine(work);
        StandIn.await(() -> alarm(work) instanceof FNewVersion);
    }
}
