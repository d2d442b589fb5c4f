/*
 * Walks the main screen from tab2 through tab5 and back to tab1. At each tab it checks that a view
 * of the new page is shown and that a marker view of the page before it is hidden.
 */
package com.privevex.machine.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's five bottom tabs, each showing its own page. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private AppDriver driver;

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void theFiveTabsSwitchEachShowingItsPage() throws Exception {
        driver = Session.signedIn("13800000001");
        assertTrue(driver.shows("tv_home_title"));

        driver.click("tab2");
        assertTrue(driver.shows("ring_view"));
        assertFalse(driver.shows("tv_home_title"));

        driver.click("tab3");
        assertTrue(driver.shows("tab_layout"));
        // Both earlier markers are checked here, so a switch that only hid the previous page would
        // still fail if the first page reappeared.
        assertFalse(driver.shows("ring_view") || driver.shows("tv_home_title"));

        driver.click("tab4");
        assertTrue(driver.shows("webView"));
        assertFalse(driver.shows("tab_layout"));

        driver.click("tab5");
        assertTrue(driver.shows("iv_setting"));
        assertFalse(driver.shows("webView"));

        // Returning to tab1 closes the loop: the first page must come back after the other four
        // were shown, and the last page must be hidden.
        driver.click("tab1");
        assertTrue(driver.shows("tv_home_title"));
        assertFalse(driver.shows("iv_setting"));
    }
}
