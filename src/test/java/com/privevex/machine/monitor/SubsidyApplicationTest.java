/*
 * Opens the cooperative's subsidy list from the fifth tab and acts on its first rows, checking
 * both the backend's subsidyStatus and the tab counts. subsidy() reads the status string of a seed
 * record by id, and open() signs in the cooperative account and navigates to the list. The tall
 * screen qualifier lets more rows be laid out at once.
 */
package com.privevex.machine.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cooperative's subsidy applications by status: to apply (AU0007, AU0008, plots 7-8), applied
 * (AU0009, AU0010), not passed (AU0011) and paid (AU0012). Each change moves the row to its tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SubsidyApplicationTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private String screen() {
        Activity top = driver.top();
        return top == null ? null : top.getClass().getSimpleName();
    }

    private String subsidy(String id) {
        return SignedIn.record(driver, "applyAudits", "id", id).get("subsidyStatus").getAsString();
    }

    private void open() {
        SignedIn.launch(driver, "13800000004");
        driver.click("tab5");
        driver.click("rl_subsidy_apply");
    }

    @Test
    public void applyingMovesTheRowToAwaitingApproval() {
        open();
        // Tab labels carry their count, so the count is checked in the dumped text.
        assertTrue(driver.describe().contains("待申请(2)"));
        assertEquals(2, SignedIn.rows(driver, "rlv_content"));
        // Acts on the first row, AU0007; the backend status becomes "1".
        driver.click("tv_apply_subsidy");
        driver.click("tv_dialog_ok");
        assertEquals("1", subsidy("AU0007"));
        assertTrue(driver.describe().contains("待申请(1)"));
        assertEquals(1, SignedIn.rows(driver, "rlv_content"));

        driver.click("待审批");
        // The tab now holds its two seed rows plus AU0007.
        assertEquals(3, SignedIn.rows(driver, "rlv_content"));
        assertTrue(driver.describe().contains("单号 P202404011007"));
    }

    @Test
    public void notPassedAndPaidMoveTheRowsToTheirTabs() {
        open();
        driver.click("待审批");
        // Rejecting the first row, AU0009, sets "2"; marking the one left, AU0010, as paid sets
        // "3".
        driver.click("tv_reject_action");
        driver.click("tv_dialog_ok");
        assertEquals("2", subsidy("AU0009"));
        assertEquals(1, SignedIn.rows(driver, "rlv_content"));
        driver.click("tv_paid_action");
        driver.click("tv_dialog_ok");
        assertEquals("3", subsidy("AU0010"));

        driver.click("未通过");
        // AU0011 from the seed plus the rejected AU0009.
        assertEquals(2, SignedIn.rows(driver, "rlv_content"));
        assertEquals("未通过", driver.text("tv_state"));
        driver.click("已通过");
        // AU0012 plus AU0010, with the first row showing the paid state.
        assertEquals(2, SignedIn.rows(driver, "rlv_content"));
        assertEquals("已发放", driver.text("tv_state"));
    }

    @Test
    public void aRowsDetailShowsItsSiteAndAppliesOnce() {
        open();
        // Opens the first row's details, which belong to AU0007.
        driver.click("ll_item_detail");
        assertEquals("WorkRecordApplyDetailsActivity", screen());
        assertEquals("合作社7号地", driver.text("tv_area_name"));
        assertEquals("P202404011007", driver.text("tv_work_number_no"));
        driver.click("tv_check_site");
        assertEquals("CheckSiteActivity", screen());
        // The site screen asks for the track of that work order.
        assertTrue(driver.backend.calls().toString().contains("trajectory/202404011007"));
        driver.back();

        // Applying from the details returns to the list, which has already dropped the row.
        driver.click("tv_action");
        driver.click("tv_dialog_ok");
        assertEquals("ApplySubsidiesActivity", screen());
        assertEquals("1", subsidy("AU0007"));
        assertEquals(1, SignedIn.rows(driver, "rlv_content"));
        driver.click("待审批");
        assertEquals(3, SignedIn.rows(driver, "rlv_content"));
    }

    @Test
    public void aLongListLoadsPageAfterPageToItsEnd() {
        // 19 copies + 2 seed rows = 21 to apply, loaded 10 per page: 10, then 20, then 21.
        SignedIn.moreLike(driver, "AU0007", 19);
        open();
        assertEquals(10, SignedIn.rows(driver, "rlv_content"));
        driver.scroll("rlv_content");
        assertEquals(20, SignedIn.rows(driver, "rlv_content"));
        driver.scroll("rlv_content");
        assertEquals(21, SignedIn.rows(driver, "rlv_content"));
    }

    @Test
    public void aFailedApplicationSaysSoAndKeepsTheRow() {
        // Set before opening, so the apply request fails, the error text is shown, and the status
        // stays "0".
        driver.backend.fail("user-subsidy-audit");
        open();
        driver.click("tv_apply_subsidy");
        driver.click("tv_dialog_ok");
        assertTrue(driver.describe().contains("服务暂不可用"));
        assertEquals("0", subsidy("AU0007"));
        assertEquals(2, SignedIn.rows(driver, "rlv_content"));
    }
}
