/*
 * Drives the app through AppDriver under Robolectric to check the machine details screen and the
 * cooperative's machine list. Each test signs in by phone number, opens tab5 and asserts on view
 * texts, the top activity and the calls the backend recorded. A fresh driver is built before every
 * test and stopped after it, so no test sees another's state.
 */
package com.privevex.machine.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My machine's details from "mine", and the cooperative's machines online and offline, each row
 * opening its details. The cooperative (custId 2005) has 5003 (driven by 13800000005) and 5004
 * online, 5005 offline.
 */
@RunWith(RobolectricTestRunner.class)
public class CooperativeMachineryTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Returns null rather than throwing when no activity is on top, so a failing assertEquals
     * reports a readable mismatch instead of a NullPointerException.
     */
    private String screen() {
        Activity top = driver.top();
        return top == null ? null : top.getClass().getSimpleName();
    }

    @Test
    public void myMachineShowsItsDetailsDevicesAndImplement() {
        SignedIn.launch(driver, "13800000005");
        driver.click("tab5");
        driver.click("rl_content");
        // Clicking rl_content on tab5 is expected to open the details of the signed-in driver's
        // own machine, here 5003.
        assertEquals("MachineryDetailsActivity", screen());
        assertEquals("豫A·24680", driver.text("tv_license_plate_number"));
        assertEquals("在线", driver.text("tv_online_state"));
        assertEquals("孙师傅 13800000005", driver.text("tv_machinist_name"));
        assertEquals("雷沃", driver.text("tv_brand"));
        assertEquals("4LZ-6M", driver.text("tv_aircraft_models"));
        // Besides the texts, the test checks that the details screen posted to the file URL
        // endpoint; calls() is matched against the exact method and path string.
        assertTrue(driver.backend.calls().contains("POST /fm-work-app-api-service/api/v1/system/file/url"));

        // The detail tabs are clicked by their label text, so renaming a label breaks these steps.
        driver.click("设备信息");
        assertEquals("TB003003", driver.text("tv_tbox_id"));
        assertEquals("ZN202203", driver.text("tv_intelligent_terminal_id"));
        driver.click("机具信息");
        assertEquals("深松机", driver.text("tv_toolsClassName"));
    }

    @Test
    public void aDriverOutsideTheCooperativeSeesNoImplementTab() {
        // 13800000002 drives a machine outside the cooperative, so its details still show the tab
        // layout but without the implement tab.
        SignedIn.launch(driver, "13800000002");
        driver.click("tab5");
        driver.click("rl_content");
        assertEquals("豫A·67890", driver.text("tv_license_plate_number"));
        assertTrue(driver.shows("tablayout"));
        assertFalse(driver.describe().contains("机具信息"));
    }

    @Test
    public void theCooperativesMachinesOnlineAndOfflineOpenTheirDetails() {
        SignedIn.launch(driver, "13800000004");
        driver.click("tab5");
        // With 5003 and 5004 online and 5005 offline in the seed, the counters read 2 and 1.
        assertEquals("2", driver.text("tv_number_car_online"));
        assertEquals("1", driver.text("tv_number_car_offline"));
        driver.click("rl_cooperation_car");
        assertEquals("CooperativeFarmMachineryActivity", screen());
        // The list opens on the online tab, so its two rows are 5003 and 5004, and the plate
        // checked next belongs to the first row.
        assertEquals(2, SignedIn.rows(driver, "rlv_machinery_list"));
        assertEquals("豫A·24680", driver.text("tv_license_plate_number"));
        assertEquals("在线", driver.text("tv_online_status"));

        // The offline tab is found by its label, whose count must match the offline counter read
        // earlier.
        driver.click("离线(1)");
        assertEquals(1, SignedIn.rows(driver, "rlv_machinery_list"));
        assertEquals("豫A·97531", driver.text("tv_license_plate_number"));
        assertEquals("离线", driver.text("tv_online_status"));
        driver.click("rl_machinery_item");
        assertEquals("MachineryDetailsActivity", screen());
        assertEquals("久保田PRO688Q收割机", driver.text("tv_machinery_name"));
        assertEquals("离线", driver.text("tv_online_state"));
        // An offline machine with no driver shows the placeholder in the machinist field rather
        // than a name and phone.
        assertEquals("暂无", driver.text("tv_machinist_name"));
    }
}
