/*
 * Covers the three ways out of a row's settlement button. A machinist settles an order; a user
 * whose order has no figures sends feedback from the empty-settlement screen; and contact us
 * places a call and sends feedback. Each test checks both the backend record and the screen the
 * app returns to.
 */
package com.privevex.machine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.privevex.machine.AppDriver;
import com.privevex.machine.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Settle a work order, give feedback when there is nothing to settle, contact us. */
@RunWith(RobolectricTestRunner.class)
public class SettlementTest {

    private AppDriver driver;

    @After
    public void tearDown() {
        driver.stop();
    }

    private String screen() {
        return driver.top().getClass().getSimpleName();
    }

    private String feedback(String applyId) {
        // String.valueOf turns a missing feedbacks field into "null", so contains is false until
        // feedback arrives.
        return String.valueOf(Session.order(driver, applyId).get("feedbacks"));
    }

    @Test
    public void settlingAnOrderCompletesItAndTheCompletedTabShowsIt() throws Exception {
        driver = Session.signedIn("13800000002");
        driver.click("全部");
        driver.click("tvSettlementButton");
        assertEquals("ClearingOperationsActivity", screen());
        assertEquals("10亩", driver.text("tv_work_area"));
        assertEquals("9.5亩", driver.text("tv_up_standard_area"));
        assertEquals("9.5亩", driver.text("tv_platform_confirmation_area"));

        driver.click("tv_ensure_settlement");
        // Status 3 is the completed state, matching the 已完成 text the completed tab shows for the
        // row.
        assertEquals("3", Session.status(driver, "202405040004"));
        assertEquals("结算成功！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("MainActivity", screen());
        // After settling, the app returns to MainActivity with its pager on index 3, the completed
        // tab, whose rows then include the order.
        assertEquals(3, ((ViewPager) driver.find("vp")).getCurrentItem());
        assertTrue(Session.rows(driver).contains("P202405040004 已完成"));
    }

    @Test
    public void anOrderWithNothingToSettleTakesFeedbackWhichTheWorkingRowShows() throws Exception {
        driver = Session.signedIn("13800000005");
        driver.click("作业中");
        driver.click("tvSettlementButton");
        assertEquals("ClearingOperationsNullActivity", screen());

        // Submitting with no content sends no request; only after text is typed does a second
        // submit reach the backend.
        driver.click("tv_submit");
        assertFalse(driver.backend.calls().toString().contains("/feedback"));
        driver.type("et_feedback_content", "机器没有上报作业数据");
        driver.click("tv_submit");
        assertTrue(feedback("202405050005").contains("机器没有上报作业数据"));
        assertEquals("MainActivity", screen());
        // Back on the main screen, the working row reports the submitted feedback in
        // feedbackStatusText.
        assertEquals("反馈已提交", driver.text("feedbackStatusText"));
    }

    @Test
    public void contactUsPlacesACallAndSendsFeedbackOnTheFigures() throws Exception {
        driver = Session.signedIn("13800000002");
        driver.click("作业中");
        driver.click("tvSettlementButton");
        driver.click("tv_contact_us");
        assertEquals("ContactUsActivity", screen());

        driver.click("tv_call_phone");
        // The call needs two clicks, tv_call_phone then llyout_phone. After that, the first intent
        // started outside the app must be ACTION_CALL with a tel: URI.
        driver.click("llyout_phone");
        List<Intent> calls = driver.startedElsewhere();
        assertEquals(Intent.ACTION_CALL, calls.get(0).getAction());
        assertEquals("tel:13800000000", calls.get(0).getDataString());

        driver.type("et_feedback_content", "重复面积偏大");
        driver.click("tv_submit");
        assertTrue(feedback("202405040004").contains("重复面积偏大"));
        // Submitting from the contact screen closes it, returning to the settlement screen it was
        // opened from.
        assertEquals("ClearingOperationsActivity", screen());
    }
}
