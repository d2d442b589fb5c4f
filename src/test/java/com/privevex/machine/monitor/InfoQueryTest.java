/*
 * Checks that tab4 loads the info query page into a WebView and registers a bridge object named
 * android on it. Both are read from Robolectric's ShadowWebView, which records the last loaded URL
 * and the added JavaScript interfaces by name instead of running the page.
 */
package com.privevex.machine.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The info query tab opens the query page, which can reach the app through its "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class InfoQueryTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void opensTheQueryPageWithItsBridge() throws Exception {
        SignedIn.launch(driver, "13800000001");
        driver.click("tab4");
        // driver.find must return the WebView itself, since shadowOf needs that type to hand back
        // the shadow.
        ShadowWebView page = shadowOf((WebView) driver.find("webView"));
        assertEquals("https://map-app.example/#/data/query", page.getLastLoadedUrl());
        Object bridge = page.getJavascriptInterface("android");
        assertNotNull(bridge);
        // Only methods annotated with JavascriptInterface are reachable from page script on
        // current Android, so the test checks the annotation, not just that the method exists.
        assertTrue(bridge.getClass().getMethod("disPatchTouchViewPager", boolean.class)
                .isAnnotationPresent(JavascriptInterface.class));
    }
}
