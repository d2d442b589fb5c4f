/*
 * Checks the machinery monitoring tab on tab3: the machine's plate, device number and online
 * state, the position passed into the map WebView once its page loads, the address the page sends
 * back through the android bridge, and the CAN readings tab. Tests reach past the UI into the
 * driver's seeded records and its backend, changing a machine's online field or making a request
 * fail, then assert what the screen shows after the next load. Each test gets a fresh AppDriver,
 * stopped afterwards.
 */
package com.privevex.machine.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The machinery monitoring tab: the signed-in user's machine, its online state and position (handed
 * to the map page) and its CAN readings. 13800000002 drives machine 5002 (online), 13800000003
 * machine 5001 (offline, no readings); 13800000001 has none.
 */
@RunWith(RobolectricTestRunner.class)
public class MachineMonitoringTest {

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
     * Looks the WebView up on each call, so it reflects whatever the current screen holds.
     */
    private ShadowWebView map() {
        return shadowOf((WebView) driver.find("webView"));
    }

    /**
     * Finds a seeded machine record by its machineId through SignedIn.record.
     */
    private JsonObject machine(String id) {
        return SignedIn.record(driver, "machines", "machineId", id);
    }

    @Test
    public void showsTheMachineOnTheMapAndItsCanReadingsAndRefreshesOnReturn() throws Exception {
        SignedIn.launch(driver, "13800000002");
        driver.click("tab3");
        assertEquals("豫A·67890", driver.text("tv_license_plate_number"));
        assertEquals("TB002002", driver.text("tv_device_number"));
        assertEquals("在线", driver.text("tv_is_online"));
        ShadowWebView map = map();
        assertEquals("https://map.example/#/", map.getLastLoadedUrl());
        // The position is pushed only after the page reports it loaded, so the test fires the
        // success callbacks itself and lets pending work run before reading the evaluated script.
        map.performSuccessfulPageLoadClientCallbacks();
        driver.settle();
        // The check is on the exact JSON fragment, spacing included, that the app writes into the
        // script.
        assertTrue(map.getLastEvaluatedJavascript().contains("\"lng\": 113.975012, \"lat\": 34.725118"));
        // the page tells the address of that point, and whether the pager may take its touches
        Object bridge = map.getJavascriptInterface("android");
        assertTrue(bridge.getClass().getMethod("disPatchTouchViewPager", boolean.class)
                .isAnnotationPresent(JavascriptInterface.class));
        // Invokes the bridge method by reflection as page script would, with a JSON object whose
        // address field the app puts into tv_address once pending work has run.
        bridge.getClass().getMethod("getCurrentAddress", String.class).invoke(bridge, "{\"address\":\"河南省郑州市中牟县官渡镇\"}");
        driver.settle();
        assertEquals("河南省郑州市中牟县官渡镇", driver.text("tv_address"));

        driver.click("CAN数据");
        assertEquals("发动机转速", driver.text("tv_title"));
        assertEquals("1850 rpm", driver.text("tv_content"));

        // back on the tab after the machine went offline
        machine("5002").addProperty("online", 0);
        driver.click("tab1");
        driver.click("tab3");
        driver.click("实时位置");
        assertEquals("离线", driver.text("tv_is_online"));
    }

    @Test
    public void anOfflineMachineShowsOfflineWithNoReadingsAndAUserWithoutOneIsTold() throws Exception {
        SignedIn.launch(driver, "13800000003");
        driver.click("tab3");
        assertEquals("离线", driver.text("tv_is_online"));
        driver.click("CAN数据");
        assertEquals("暂无数据", driver.text("text"));
        // The driver is stopped and replaced mid-test so the second user starts a fresh app;
        // tearDown then stops the new one.
        driver.stop();

        driver = new AppDriver();
        SignedIn.launch(driver, "13800000001");
        driver.click("tab3");
        assertEquals("未绑定农机，暂无数据", driver.text("tv_ts"));
        // With no bound machine the content area is hidden, not merely left empty.
        assertFalse(driver.shows("rl_content"));
    }

    @Test
    public void afterAFailedRequestLocatingAgainLoadsTheMachine() {
        // Requests matching this path fail until recover is called, so the first load leaves the
        // plate text empty.
        driver.backend.fail("machine/monitor/data");
        SignedIn.launch(driver, "13800000002");
        driver.click("tab3");
        assertEquals("", driver.text("tv_license_plate_number"));

        driver.backend.recover();
        // iv_location_again must issue the monitoring request again; the plate appears only from
        // that second, successful call.
        driver.click("iv_location_again");
        assertEquals("豫A·67890", driver.text("tv_license_plate_number"));
    }
}
