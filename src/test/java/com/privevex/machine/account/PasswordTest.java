/*
 * Covers the two ways a password is replaced with an SMS code: the forget screen reached from
 * login, and the change-password screen reached from Settings. Screens are driven through
 * AppDriver. The issued code is read from the backend's data with Session.smsCode, and the new
 * password is read back with Session.storedPassword. The countdown test moves Robolectric's
 * main-looper clock forward instead of waiting.
 */
package com.privevex.machine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * A forgotten password is reset from the login screen, and a signed-in user changes
 * it from Settings; both check the phone, send an SMS code, check it and set the new password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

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
    public void aForgottenPasswordIsResetWithTheSmsCodeAndThenLogsIn() {
        driver.launch();
        driver.click("tv_agree");
        driver.click("tvForget");
        driver.type("et_phone", "13800000002");
        driver.click("tv_get_verification_code");
        // After a code is sent, the button shows a countdown in parentheses and stops being
        // clickable. The regex accepts (50) to (59), so the check still passes if a few ticks ran
        // before it.
        assertTrue(driver.text("tv_get_verification_code").matches("\\(5\\d\\)"));
        assertFalse(driver.find("tv_get_verification_code").isClickable());

        driver.type("ed_code", Session.smsCode(driver, "13800000002"));
        driver.click("cb_agrement");
        driver.click("btn_LoginCommit");
        assertEquals("SettingPwdActivity", Session.screen(driver));
        // Unlike a first login, a reset offers no skip. After saving, the app returns to the login
        // screen, not the main screen.
        assertFalse("no skipping a reset", driver.shows("tv_jump"));

        driver.type("ed_pwd", "xyz789");
        driver.click("btn_setting_true");
        assertEquals("LoginActivity", Session.screen(driver));
        assertEquals("xyz789", Session.storedPassword(driver, "13800000002"));

        Session.logIn(driver, "13800000002", "xyz789");
        assertEquals("MainActivity", Session.screen(driver));
    }

    @Test
    public void theCodeCanBeAskedForAgainAfterSixtySeconds() {
        driver.launch();
        driver.click("tv_agree");
        driver.click("tvForget");
        driver.type("et_phone", "13800000002");
        driver.click("tv_get_verification_code");

        // idleFor runs the main-looper tasks due within 60 seconds, which lets the countdown end
        // and restore the button's label and clickability.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", driver.text("tv_get_verification_code"));
        assertTrue(driver.find("tv_get_verification_code").isClickable());
    }

    @Test
    public void aSignedInUserChangesThePasswordFromSettings() {
        Session.signIn(driver, "13800000001");
        Session.openSettings(driver);
        driver.click("rl_chage_password");
        assertEquals("修改密码", driver.text("tv_title"));
        assertEquals("13800000001", driver.text("tv_phone"));
        // From Settings the phone is filled in for the signed-in user and the agreement row is
        // hidden, so nothing is ticked before committing.
        assertFalse(driver.shows("ll_agreement"));

        driver.click("tv_get_verification_code");
        driver.type("ed_code", Session.smsCode(driver, "13800000001"));
        driver.click("btn_LoginCommit");
        driver.type("ed_pwd", "abc456");
        driver.click("btn_setting_true");

        assertEquals("SettingActivity", Session.screen(driver));
        assertEquals("修改密码成功", Session.toast());
        assertEquals("abc456", Session.storedPassword(driver, "13800000001"));
    }
}
