package com.privevex.machine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.privevex.machine.activity.ProtocolsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolsActivityTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void open(String title) {
        driver.start(new Intent(driver.app(), ProtocolsActivity.class).putExtra("title", title), -1).settle();
    }

    @Test
    public void serviceAgreementShowsTheStandInsText() {
        open("服务协议");
        assertTrue(driver.text("tv").contains("欢迎使用农机作业服务"));
        assertEquals("服务协议", driver.text("tv_title"));
    }

    @Test
    public void anyOtherTitleAsksForThePrivacyPolicy() {
        open("隐私政策");
        assertTrue(driver.text("tv").contains("隐私政策"));
        assertTrue(driver.backend.calls().toString().contains("commonType=3"));
    }

    @Test
    public void failedLoadOffersReloadWhichShowsTheTextOnceTheServerRecovers() {
        driver.backend.fail("user-commentcontent");
        open("服务协议");
        assertTrue(driver.shows("btn_reload"));
        assertFalse(driver.shows("tv"));

        driver.backend.recover();
        driver.click("btn_reload");
        assertTrue(driver.text("tv").contains("欢迎使用农机作业服务"));
        assertFalse(driver.shows("btn_reload"));
    }
}
