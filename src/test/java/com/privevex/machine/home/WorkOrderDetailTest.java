/*
 * Checks WorkRecordDetailsActivity for several users. It covers a farmer's order (fields, photo
 * list and history), the audit row and rejection reasons shown to the cooperative, and which of
 * tv_action and tv_action2 each role sees for each status. It also checks the map page of
 * CheckSiteActivity. open starts the detail directly by applyId, so tests built with prepare or
 * signIn reach it without the main screen.
 */
package com.privevex.machine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevex.machine.AppDriver;
import com.privevex.machine.activity.WorkRecordDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A work order's detail (info, plot picture and photos, history, the audit row for the
 * cooperative roles, the buttons of the role and status) and its site on the map page.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDetailTest {

    private AppDriver driver;

    @After
    public void tearDown() {
        driver.stop();
    }

    private void open(String applyId) {
        // Starts the detail with only the applyId extra, then settles so the order has loaded
        // before assertions run.
        driver.start(new Intent(driver.app(), WorkRecordDetailsActivity.class).putExtra("applyId", applyId), -1).settle();
    }

    @Test
    public void aRowOpensItsOrdersDetailWithPhotosAndHistory() throws Exception {
        driver = Session.signedIn("13800000001");
        driver.click("detailsLayout");
        assertEquals("WorkRecordDetailsActivity", driver.top().getClass().getSimpleName());
        assertEquals("P202405020002", driver.text("tv_work_number_no"));
        assertEquals("东岗一号地", driver.text("tv_area_name"));
        assertEquals("播种-玉米播种", driver.text("tv_work_type"));
        assertEquals("请注意地头田埂", driver.text("tv_note"));
        assertEquals("作业派发", driver.text("tv_content"));
        assertEquals(1, ((RecyclerView) driver.find("rv_show_pic")).getAdapter().getItemCount());
        // With one photo the list has one item and the no-photo hint stays hidden.
        assertFalse(driver.shows("tv_show_no_pic"));
        // the farmer who sent it may delete it, not start it, and sees no audit row
        assertEquals("删除派单", driver.text("tv_action2"));
        assertFalse(driver.shows("tv_action"));
        assertFalse(driver.shows("rl_apply_state"));
    }

    @Test
    public void theCooperativeSeesTheAuditOfACompletedOrderWithTheRejectionReasons() throws Exception {
        // prepare stores the login without launching, so the detail opened next is the first
        // screen of the run.
        driver = Session.prepare("13800000004");
        open("202404180007");
        assertTrue(driver.shows("rl_apply_state"));
        assertEquals("已驳回", driver.text("tv_audit_state"));
        // Several rejection reasons are shown joined by a slash.
        assertEquals("作业深度不达标/重复面积过大", driver.text("tv_refuse_reason"));
        assertEquals("13.5亩", driver.text("tv_platform_confirmation_area"));

        open("202404200006");
        assertEquals("已通过", driver.text("tv_audit_state"));
        // An approved order hides the whole rejection-reason row.
        assertFalse(driver.shows("ll_refuse_reason"));
    }

    @Test
    public void theButtonsFollowTheRoleAndTheStatus() throws Exception {
        // One driver serves three users. Each signIn overwrites the prefs before the next open, so
        // that detail is built for the new user.
        driver = new AppDriver();
        // a farmer-machinist's own order that he works on: start and delete
        Session.signIn(driver, "13800000003");
        open("202405060009");
        assertTrue(driver.shows("tv_action") && driver.shows("tv_action2"));
        // another farmer's order he works on: start only
        open("202405020002");
        assertTrue(driver.shows("tv_action"));
        assertFalse(driver.shows("tv_action2"));
        // the machinist's paused order: resume and settle
        Session.signIn(driver, "13800000002");
        open("202405040004");
        assertEquals("继续作业", driver.text("tv_action"));
        assertEquals("结算作业", driver.text("tv_action2"));
        // the cooperative watches its working order without acting
        Session.signIn(driver, "13800000004");
        open("202405050005");
        assertFalse(driver.shows("tv_action") || driver.shows("tv_action2"));
    }

    @Test
    public void aPlottedOrdersSiteIsOutlinedOnceThePageHasDrawnIt() throws Exception {
        driver = Session.signedIn("13800000001");
        driver.click("detailsLayout");
        driver.click("ib_details_action_menu");
        assertEquals("CheckSiteActivity", driver.top().getClass().getSimpleName());
        WebView web = (WebView) driver.find("wv_jtaq");
        ShadowWebView page = shadowOf(web);
        assertEquals("javascript:setPolyon('[{\"lng\": 113.97, \"lat\": 34.72},{\"lng\": 113.98, \"lat\": 34.72},"
                + "{\"lng\": 113.98, \"lat\": 34.73},{\"lng\": 113.97, \"lat\": 34.73}]')", page.getLastEvaluatedJavascript());

        // Answering the setPolyon call's callback with a feature makes the app, once settled, wrap
        // the value under "feature" and call drawPlot.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"type\":\"Feature\"}");
        driver.settle();
        assertEquals("javascript:drawPlot('{\"feature\": {\"type\":\"Feature\"}}')", page.getLastEvaluatedJavascript());
    }

    @Test
    public void anUnplottedOrdersSiteIsMarkedWithTheAddressThePageFinds() throws Exception {
        driver = Session.signedIn("13800000002");
        driver.click("detailsLayout");
        driver.click("ib_details_action_menu");
        WebView web = (WebView) driver.find("wv_jtaq");
        ShadowWebView page = shadowOf(web);
        // An order without a plot is located on the page through getLoc with its single point.
        assertEquals("javascript:getLoc('{\"lng\": 113.975, \"lat\": 34.725}')", page.getLastEvaluatedJavascript());

        // From the page's result, tv_address gets the full address, and tv_provinces joins
        // province, city and district.
        driver.page("getDrawedInfo", "{\"result\": {\"address\": \"河南省郑州市中牟县官渡镇\", \"addressComponents\": "
                + "{\"province\": \"河南省\", \"city\": \"郑州市\", \"district\": \"中牟县\"}}}");
        assertEquals("河南省郑州市中牟县官渡镇", driver.text("tv_address"));
        assertEquals("河南省郑州市中牟县", driver.text("tv_provinces"));
    }
}
