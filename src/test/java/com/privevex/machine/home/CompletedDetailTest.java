/*
 * Checks that a row in the completed tab opens the completed-order detail screen. That screen
 * should show the order's number, the platform-confirmed and worked areas, the mileage, the audit
 * result and two photos. Asking for the site must then fetch the trajectory and hand its points to
 * the map page in a single setLine call.
 */
package com.privevex.machine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** A completed order's own detail page and its track. */
@RunWith(RobolectricTestRunner.class)
public class CompletedDetailTest {

    private AppDriver driver;

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void aCompletedTabRowOpensTheCompletedDetailWhoseTrackTheMapPageDraws() throws Exception {
        driver = Session.signedIn("13800000004");
        driver.click("已完成");
        driver.click("detailsLayout");
        assertEquals("WorkRecordCompletedDetailsActivity", driver.top().getClass().getSimpleName());
        assertEquals("P202404200006", driver.text("tv_work_number_no"));
        assertEquals("35亩", driver.text("tv_platform_confirmation_area"));
        assertEquals("36.2亩", driver.text("tv_work_area"));
        assertEquals("28.3公里", driver.text("tv_operating_range"));
        assertEquals("已通过", driver.text("tv_content"));
        assertEquals(2, ((RecyclerView) driver.find("rv_show_pic")).getAdapter().getItemCount());

        // The trajectory request uses the applyId without the "P" prefix the screen shows. Its two
        // points reach the page in the order the backend returns them, each written lng before
        // lat, and the last evaluated script is the one checked.
        driver.click("tv_check_site");
        assertTrue(driver.backend.calls().contains(
                "GET /fm-work-app-api-service/api/v1/tbMachineapplyinfo/trajectory/202404200006"));
        WebView web = (WebView) driver.find("wv_jtaq");
        ShadowWebView page = shadowOf(web);
        assertEquals("javascript:setLine('[{\"lng\": 113.9712, \"lat\": 34.7231},{\"lng\": 113.9748, \"lat\": 34.7236}]')",
                page.getLastEvaluatedJavascript());
    }
}
