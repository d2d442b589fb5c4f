/*
 * Drives work-order actions as a user would, from list rows and from the detail screen, each
 * confirmed through a dialog. After each action it checks the backend status (1 not started, 2
 * working, 4 paused) and where the app lands. Starting moves the main pager to page 2, pausing and
 * resuming stay on the same screen, and deleting removes the record.
 */
package com.privevex.machine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Start, pause, resume and delete a work order from its row and from its detail. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderActionsTest {

    /**
     * This machinist has exactly one not-started order, which the first test asserts before
     * acting.
     */
    private static final String MACHINIST = "13800000002";

    private AppDriver driver;

    @After
    public void tearDown() {
        driver.stop();
    }

    private String screen() {
        return driver.top().getClass().getSimpleName();
    }

    private int page() {
        // Current index of the main screen's pager; index 2 is the working tab.
        return ((ViewPager) driver.find("vp")).getCurrentItem();
    }

    @Test
    public void startingFromARowMovesToTheWorkingTabWhichListsTheOrder() throws Exception {
        driver = Session.signedIn(MACHINIST);
        assertEquals(Collections.singletonList("P202405010001 未开始"), Session.rows(driver));
        driver.click("startButton");
        // Starting and resuming from a row are confirmed with tvOk, while pausing, resuming in the
        // detail and deleting use tv_dialog_ok.
        driver.click("tvOk");
        assertEquals("2", Session.status(driver, "202405010001"));
        assertEquals(2, page());
        assertTrue(Session.rows(driver).contains("P202405010001 作业中"));
    }

    @Test
    public void startingFromTheDetailClosesItOnTheWorkingTab() throws Exception {
        driver = Session.signedIn(MACHINIST);
        driver.click("detailsLayout");
        driver.click("tv_action");
        driver.click("tvOk");
        assertEquals("2", Session.status(driver, "202405010001"));
        assertEquals("MainActivity", screen());
        assertEquals(2, page());
    }

    @Test
    public void aWorkingRowResumesAndPausesInPlace() throws Exception {
        driver = Session.signedIn(MACHINIST);
        driver.click("作业中");
        // Order 202405040004 begins paused (status 4), so its row offers 继续作业.
        assertEquals("继续作业", driver.text("jobActionButton"));

        driver.click("jobActionButton");
        driver.click("tvOk");
        assertEquals("2", Session.status(driver, "202405040004"));
        assertEquals("暂停作业", driver.text("jobActionButton"));

        driver.click("jobActionButton");
        driver.click("tv_dialog_ok");
        assertEquals("4", Session.status(driver, "202405040004"));
        assertEquals("继续作业", driver.text("jobActionButton"));
    }

    @Test
    public void resumingAndPausingInTheDetailRefreshesItAndTheWorkingList() throws Exception {
        driver = Session.signedIn(MACHINIST);
        driver.click("作业中");
        driver.click("detailsLayout");
        assertEquals("继续作业", driver.text("tv_action"));

        driver.click("tv_action");
        driver.click("tv_dialog_ok");
        assertEquals("2", Session.status(driver, "202405040004"));
        assertEquals("暂停作业", driver.text("tv_action"));
        // Going back shows the working row already refreshed with the change made in the detail.
        driver.back();
        assertEquals("暂停作业", driver.text("jobActionButton"));

        driver.click("detailsLayout");
        driver.click("tv_action");
        driver.click("tv_dialog_ok");
        assertEquals("4", Session.status(driver, "202405040004"));
        assertEquals("继续作业", driver.text("tv_action"));
    }

    @Test
    public void theFarmerDeletesNotStartedOrdersFromARowAndFromTheDetail() throws Exception {
        driver = Session.signedIn("13800000001");
        // The farmer's first row is 202405020002, so after it is deleted only 202405010001
        // remains.
        driver.click("tvDeleteButton");
        driver.click("tv_dialog_ok");
        assertNull(Session.order(driver, "202405020002"));
        assertEquals(Collections.singletonList("P202405010001 未开始"), Session.rows(driver));

        driver.click("detailsLayout");
        // In the detail, tv_action2 is the delete button. Deleting closes the detail back to
        // MainActivity, whose list is then empty.
        driver.click("tv_action2");
        driver.click("tv_dialog_ok");
        assertNull(Session.order(driver, "202405010001"));
        assertEquals("MainActivity", screen());
        assertTrue(Session.rows(driver).isEmpty());
    }
}
