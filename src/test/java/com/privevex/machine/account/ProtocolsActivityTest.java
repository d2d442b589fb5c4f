/*
 * Opens the service agreement and the privacy policy from every screen that links to them, and
 * checks ProtocolsActivity's title, body and bar. Body checks look for a leading phrase of each
 * text, so the rest of the text may change. The failure test makes the backend fail one endpoint
 * and starts the activity directly with a title extra. It then recovers the backend and reloads.
 */
package com.privevex.machine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.privevex.machine.AppDriver;
import com.privevex.machine.activity.ProtocolsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The service agreement and the privacy policy, read from the agreement screen, the login,
 * register and forget screens' links, and Settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolsActivityTest {

    /**
     * Leading phrases of each served text; a test passes when the shown body contains the phrase.
     */
    private static final String SERVICE = "欢迎使用农机作业服务";
    private static final String PRIVACY = "本应用仅为提供农机作业服务收集";

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Clicks the link, checks the text shown under its title, and goes back. */
    private void read(String link, String title, String text) {
        driver.click(link);
        assertEquals("ProtocolsActivity", Session.screen(driver));
        assertEquals(title, driver.text("tv_title"));
        assertTrue(driver.text("tv").contains(text));
        // rl_agreement_bar is the bar shown when the text is opened from the account screens,
        // while Settings shows llyout_bar instead.
        assertTrue(driver.shows("rl_agreement_bar"));
        driver.back();
    }

    @Test
    public void theAgreementLoginRegisterAndForgetScreensLinkToBothTexts() {
        driver.launch();
        read("tv_user_agreement", "服务协议", SERVICE);
        read("tv_privacy_agreement", "隐私政策", PRIVACY);
        // Agreeing moves to the login screen, whose links are read next. Back from register
        // returns to login before forget is opened.
        driver.click("tv_agree");

        read("tv_user_agreement", "服务协议", SERVICE);
        driver.click("tv_register");
        read("tv_privacy_agreement", "隐私政策", PRIVACY);
        driver.back();
        driver.click("tvForget");
        read("tv_user_agreement", "服务协议", SERVICE);
        assertEquals("ForgetPasswordActivity", Session.screen(driver));
        // The call log is searched as text for the commonType=3 parameter, sent while the forget
        // screen was open.
        assertTrue(driver.backend.calls().toString().contains("commonType=3"));
    }

    @Test
    public void settingsOpensBothTextsUnderItsOwnBar() {
        Session.signIn(driver, "13800000001");
        Session.openSettings(driver);

        driver.click("rl_privacyAgreement");
        assertTrue(driver.text("tv").contains(PRIVACY));
        assertTrue(driver.shows("llyout_bar"));
        assertFalse(driver.shows("rl_agreement_bar"));
        driver.back();
        driver.click("rl_userAgreement");
        assertTrue(driver.text("tv").contains(SERVICE));
    }

    @Test
    public void failedLoadOffersReloadWhichShowsTheTextOnceTheServerRecovers() {
        driver.backend.fail("user-commentcontent");
        // The activity is started directly rather than through a link, so the failing endpoint is
        // hit on its first load.
        driver.start(new Intent(driver.app(), ProtocolsActivity.class).putExtra("title", "服务协议"), -1).settle();
        assertTrue(driver.shows("btn_reload"));
        assertFalse(driver.shows("tv"));

        driver.backend.recover();
        driver.click("btn_reload");
        assertTrue(driver.text("tv").contains(SERVICE));
        assertFalse(driver.shows("btn_reload"));
    }
}
