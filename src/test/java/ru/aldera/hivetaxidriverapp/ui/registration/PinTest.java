/*
 * Checks that StandIn.work ends on ActivityWork with FHome in its top container.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FHome;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PinTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void callsignAndPinOpenTheWorkScreenWithHome() {
        ActivityWork work = StandIn.work();
        // Asserted straight away, with no await, so the home screen must already be shown when
        // work returns.
        assertTrue(work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container) instanceof FHome);
    }
}
