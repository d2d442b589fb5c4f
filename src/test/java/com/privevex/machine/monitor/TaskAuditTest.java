/*
 * Walks the cooperative's task audit screen, opened from tab5, through passing, rejecting with
 * reasons, recreating, paging and a failed pass, and checks each step both in the on-screen
 * pending count and list and in the seeded applyAudits records. The status helper reads
 * auditStatus from those records: as the assertions show, a pending order reads 2, a passed one 1
 * and a rejected one 0. The h1200dp qualifier gives every test in the class a tall screen.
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
import org.robolectric.annotation.Config;

/**
 * The cooperative's task audit: pending orders passed or rejected with reasons, each leaving the
 * pending list; the machinist sees the rejected ones and they count as read. The seed has four
 * pending orders (AU0001-AU0004, plots 1-4) and two rejected ones (AU0005, AU0006).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TaskAuditTest {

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

    /**
     * If the record has no auditStatus field, get returns null and the call fails with a
     * NullPointerException.
     */
    private String status(String id) {
        return SignedIn.record(driver, "applyAudits", "id", id).get("auditStatus").getAsString();
    }

    /**
     * 13800000004 opens the audit as the cooperative with pending orders, 13800000005 as the
     * machinist who sees the rejected ones.
     */
    private void openAudit(String phone) {
        SignedIn.launch(driver, phone);
        driver.click("tab5");
        driver.click("rl_work_audit");
    }

    @Test
    public void aRecreatedAuditScreenKeepsItsPendingList() {
        openAudit("13800000004");
        // Recreation must rebuild the same screen and reload the pending count of four.
        driver.recreate();
        assertEquals("TaskAuditActivity", screen());
        assertEquals("待审核（4)", driver.text("tab_item_name"));
    }

    @Test
    public void passingAndRejectingTakeTheOrdersOutOfThePendingList() {
        openAudit("13800000004");
        assertEquals("待审核（4)", driver.text("tab_item_name"));
        // With no index the click hits the first row, AU0001, and confirming the dialog passes it.
        driver.click("tv_pass");
        driver.click("确定");
        assertEquals("1", status("AU0001"));
        assertEquals("待审核（3)", driver.text("tab_item_name"));
        assertEquals(3, SignedIn.rows(driver, "rlv_content"));

        // the second row: plot 3
        driver.click("tv_refuse", 2);
        assertEquals("TaskAuditRefuseResonActivity", screen());
        driver.click("cb_pic");
        driver.click("cb_other");
        driver.type("et_number_content", "地块边界不清");
        driver.click("tv_submit");
        assertEquals("TaskAuditActivity", screen());
        assertEquals("0", status("AU0003"));
        // The remark is a JSON object keyed by each checked reason: the photo reason maps to its
        // own label and the other box to the typed text.
        assertEquals("{\"照片不合格\":\"照片不合格\",\"其它\":\"地块边界不清\"}",
                SignedIn.record(driver, "applyAudits", "id", "AU0003").get("auditRemark").getAsString());
        assertEquals("待审核（2)", driver.text("tab_item_name"));
        assertEquals(2, SignedIn.rows(driver, "rlv_content"));
        assertTrue(driver.describe().contains("合作社2号地"));
        assertTrue(driver.describe().contains("合作社4号地"));
        assertFalse(driver.describe().contains("合作社3号地"));
    }

    @Test
    public void aRejectionWithNoReasonCheckedIsNotSent() {
        openAudit("13800000004");
        driver.click("tv_refuse");
        driver.click("tv_submit");
        // The empty-reason message must appear and the screen stay open, with no request to the
        // audit endpoint recorded, so AU0001 stays at status 2.
        assertTrue(driver.describe().contains("驳回原因不能为空"));
        assertEquals("TaskAuditRefuseResonActivity", screen());
        assertEquals("2", status("AU0001"));
        assertFalse(driver.backend.calls().toString().contains("user-apply-audit"));
    }

    @Test
    public void theMachinistSeesTheRejectedOrdersWithTheirReasonsAndTheyCountAsRead() {
        openAudit("13800000005");
        assertTrue(driver.describe().contains("已驳回（2)"));
        assertEquals(2, SignedIn.rows(driver, "rlv_content"));
        assertEquals("照片不合格", driver.text("tv_refuse_reason"));
        // Opening the list is enough to mark AU0005 read in its record.
        assertTrue(SignedIn.record(driver, "applyAudits", "id", "AU0005").get("isRead").getAsBoolean());
    }

    @Test
    public void theListLoadsMoreAtItsEndAndStopsThere() {
        // SignedIn.moreLike with AU0004 and 8 brings the pending count to 12: the first page shows
        // ten, one scroll loads the last two, and a further scroll adds nothing.
        SignedIn.moreLike(driver, "AU0004", 8);
        openAudit("13800000004");
        assertEquals("待审核（12)", driver.text("tab_item_name"));
        assertEquals(10, SignedIn.rows(driver, "rlv_content"));
        driver.scroll("rlv_content");
        assertEquals(12, SignedIn.rows(driver, "rlv_content"));
        driver.scroll("rlv_content");
        assertEquals(12, SignedIn.rows(driver, "rlv_content"));
    }

    @Test
    public void aFailedPassKeepsTheOrderPending() {
        // With the audit endpoint failing, the row and the count must stay as they were rather
        // than be removed before a successful reply.
        driver.backend.fail("user-apply-audit");
        openAudit("13800000004");
        driver.click("tv_pass");
        driver.click("确定");
        assertEquals(4, SignedIn.rows(driver, "rlv_content"));
        assertEquals("待审核（4)", driver.text("tab_item_name"));
    }
}
