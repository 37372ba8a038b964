/*
 * Tests radar templates: creating one that filters the current orders, and editing and deleting
 * existing ones. setUp opens the current-orders tabs once the home counter shows three orders,
 * then opens the radar settings, so every test starts on FRadar. Changes are checked through the
 * saved settings' targets, whose labels templates returns in stored order. open reaches a
 * template's editor by clicking the theme text in its row.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;
import ru.aldera.hivetaxidriverapp.utils.ConfigValues;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    private StubServer server;
    /**
     * Built in setUp; top reads the fragment in its top container.
     */
    private ActivityWork work;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        work = StandIn.work();
        TextView current = work.findViewById(R.id.homepagemod_actual_orders_empty);
        StandIn.await(() -> "3".equals(current.getText().toString()));
        current.performClick();
        StandIn.await(() -> top() instanceof FOrdersTabs);
        work.findViewById(R.id.radar_settings).performClick();
        StandIn.await(() -> top() instanceof FRadar);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private Fragment top() {
        return work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container);
    }

    private List<String> templates() {
        List<String> names = new ArrayList<>();
        for (ConfigValues t : ServiceLocator.getDriverStore().settings.loadSettings().targets) names.add(t.label);
        return names;
    }

    private FRadarEditor open(int row) {
        ((FRadar) top()).radarContenerList.getChildAt(row).findViewById(R.id.radar_text_theme_list).performClick();
        StandIn.await(() -> top() instanceof FRadarEditor);
        return (FRadarEditor) top();
    }

    @Test
    public void aNewTemplateFiltersTheCurrentOrders() {
        work.findViewById(R.id.radar_add).performClick();
        StandIn.await(() -> top() instanceof FRadarEditor);
        FRadarEditor editor = (FRadarEditor) top();
        // The new template gets a name and has both its distance and cost limits switched on, set
        // to 2000 and 300.
        editor.editorEditName.setText("Вокзалы");
        editor.radarKmSwitcher.performClick();
        editor.editorKmEditText.setText("2000");
        editor.radarCostSwitcher.performClick();
        editor.editorCostEditText.setText("300");
        editor.editButton.performClick();
        // Four rows are expected: the three stored templates plus the new one at index 3, which
        // its radio button then selects.
        StandIn.await(() -> top() instanceof FRadar && ((FRadar) top()).radarContenerList.getChildCount() == 4);
        ((FRadar) top()).radarContenerList.getChildAt(3).findViewById(R.id.radar_radio_button).performClick();
        work.findViewById(R.id.idit_image_back).performClick();
        // Back on the tabs, the radar switch is turned on so that the selected template filters
        // the list.
        StandIn.await(() -> top() instanceof FOrdersTabs && work.findViewById(R.id.radar_switcher) != null);
        work.findViewById(R.id.radar_switcher).performClick();
        // within 2 km of the driver and costing 300 or more: only 70002 of the three
        StandIn.await(() -> {
            List<ActiveOrder> orders = ServiceLocator.getDriverStore().orderManager.copyActiveList();
            return orders.size() == 1 && orders.get(0).id == 70002;
        });
    }

    @Test
    public void templatesAreEditedAndDeleted() {
        FRadarEditor editor = open(0);
        assertEquals(templates().get(0), editor.editorEditName.getText().toString());
        // The first template's radius reads 500 on the seek bar, the 0.5 km that OrdersListTest's
        // radar check relies on.
        assertEquals(500, editor.editorSeekBar.getProgress());
        editor.editorEditName.setText("Рядом");
        // the radius dragged on the seek bar, in metres; the field takes whole hundreds
        editor.editorSeekBar.setProgress(2550);
        // 2550 shows as 2500 in the field, rounded down to whole hundreds.
        assertEquals("2500", editor.editorKmEditText.getText().toString());
        work.findViewById(R.id.idit_image_back).performClick();
        StandIn.await(() -> top() instanceof FRadar);
        ConfigValues edited = ServiceLocator.getDriverStore().settings.loadSettings().targets.get(0);
        assertEquals("Рядом", edited.label);
        // The 2500 metres are saved as 2.5 in ratio, so the radius is stored in kilometres.
        assertEquals(2.5f, edited.ratio, 0);

        // Read before the deletion so that the list left afterwards can be compared by name.
        String third = templates().get(2);
        // For a stored template, the edit button raises a confirmation dialog, and its positive
        // button removes the template.
        open(1).editButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.await(() -> top() instanceof FRadar && ((FRadar) top()).radarContenerList.getChildCount() == 2);
        // Only the edited first template and the third one remain.
        assertEquals(Arrays.asList("Рядом", third), templates());
    }
}
