/*
 * Opens the 我的 tab (tab5) for a signed-in account and checks the profile shown from the server. It
 * also checks where each row leads, read from the intent extras of the activity the row starts.
 * Each test has its own AppDriver, and tearDown stops it.
 */
package com.privevex.machine.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的: the profile from the server, the role's rows and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Nothing of the profile is stored yet (only the session): the rows work all the same. */
    @Test
    public void aCooperativeDriversRowsLeadToHisMachineAndHisAuditsOnAFirstOpen() {
        Cert.launch(driver, "13800000005", false).click("tab5");
        assertEquals("孙师傅", driver.text("tv_name"));
        // For this driver, the audit line counts rejected work orders.
        assertEquals("2条工单被驳回", driver.text("tv_audit_number"));
        assertEquals("豫A·24680", driver.text("tv_license_plate_number"));

        driver.click("rl_content");
        assertEquals("MachineryDetailsActivity", Cert.screen(driver));
        // The machine row passes its machine id as a string extra.
        assertEquals("5003", driver.top().getIntent().getStringExtra("machineId"));

        driver.back().click("rl_work_audit");
        assertEquals("TaskAuditActivity", Cert.screen(driver));
        // The audits row passes the role as an int extra named rose. The -1 default makes a
        // missing extra fail the check rather than pass.
        assertEquals(5, driver.top().getIntent().getIntExtra("rose", -1));
    }

    @Test
    public void theCooperativesRowsLeadToItsMachinesAuditsSubsidiesAndSettings() {
        Cert.launch(driver, "13800000004", true).click("tab5");
        assertEquals("4条待审核", driver.text("tv_audit_number"));
        // A cooperative's page has no certification module.
        assertFalse(driver.shows("ll_auth_module"));

        driver.click("rl_cooperation_car");
        assertEquals("CooperativeFarmMachineryActivity", Cert.screen(driver));
        // The online and offline machine counts travel to the machine list as int extras, with -1
        // flagging a missing one.
        assertEquals(2, driver.top().getIntent().getIntExtra("onlineMachineNum", -1));
        assertEquals(1, driver.top().getIntent().getIntExtra("unOnlineMachineNum", -1));

        driver.back().click("rl_work_audit");
        // For the cooperative, rose is 4, compared with 5 for the cooperative's driver in the
        // other test.
        assertEquals(4, driver.top().getIntent().getIntExtra("rose", -1));
        driver.back().click("rl_subsidy_apply");
        assertEquals("ApplySubsidiesActivity", Cert.screen(driver));
        driver.back().click("iv_setting");
        assertEquals("SettingActivity", Cert.screen(driver));
    }
}
