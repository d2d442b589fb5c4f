/*
 * Each test starts on the login screen, because setUp launches and taps agree. It then logs in
 * through Session and inspects the top screen, the backend's records and the stored prefs. The
 * token is checked through the backend: AccountApi.telOf maps the stored token back to a phone, so
 * the check holds only if the app saved the token the backend issued for that login.
 */
package com.privevex.machine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privevex.machine.AppDriver;
import com.privevex.machine.utils.PreferenceUtil;

import backend.AccountApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in stores the token and the user the other screens read; a first login offers
 * to set a password before the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.launch();
        driver.click("tv_agree");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void loginStoresTheSessionAndUserAndAFirstLoginSkipsToTheMainScreen() {
        Session.logIn(driver, "13800000004", Session.PASSWORD);
        assertEquals("SettingPwdActivity", Session.screen(driver));
        assertTrue(driver.shows("tv_jump"));

        // The expected values (role code 4, user id 1005, customer id 2005) match the backend's
        // seeded record for this phone, so changing that seed means changing these lines.
        assertEquals("13800000004", AccountApi.telOf(driver.backend, Session.pref(driver, "token")));
        // The role code is read as an int, while the other values are read as strings.
        assertEquals(4, PreferenceUtil.getIntOrDefault(driver.app(), "code"));
        assertEquals("13800000004", Session.pref(driver, "userTel"));
        assertEquals("1005", Session.pref(driver, "userId"));
        assertEquals("2005", Session.pref(driver, "custId"));

        driver.click("tv_jump");
        assertEquals("MainActivity", Session.screen(driver));
        driver.back();
        // Back from the main screen leaves no activity, which shows the login screen was finished
        // when the main screen opened rather than left underneath.
        assertNull("the login screen closed behind", Session.screen(driver));
    }

    @Test
    public void aPasswordSetAtFirstLoginIsKeptByTheServer() {
        Session.logIn(driver, "13800000003", Session.PASSWORD);
        driver.type("ed_pwd", "new123a");
        driver.click("btn_setting_true");

        assertEquals("MainActivity", Session.screen(driver));
        assertEquals("new123a", Session.storedPassword(driver, "13800000003"));
    }

    @Test
    public void emptyFieldsUncheckedAgreementAndAWrongPasswordShowTheScreensNotices() {
        driver.click("btn_LoginCommit");
        assertEquals("请输入正确的手机号", driver.text("tv_name_error_notice"));

        driver.type("ed_Loginname", "13800000001");
        driver.click("btn_LoginCommit");
        assertEquals("请输入密码", driver.text("tv_show_password_error"));

        driver.type("ed_Loginpwd", "abc999");
        driver.click("btn_LoginCommit");
        assertEquals("请阅读并同意服务协议和隐私政策", Session.toast());
        // The call log is searched so the test proves the unticked agreement stops the request
        // before it reaches the backend, not just that a toast appears.
        assertFalse(driver.backend.calls().toString().contains("/login"));

        driver.click("cb_agreement");
        driver.click("btn_LoginCommit");
        // Only once the agreement is ticked does the request go out; the wrong password keeps the
        // user on login, and no token is stored.
        assertEquals("手机号或密码错误", driver.text("tv_show_password_error"));
        assertEquals("LoginActivity", Session.screen(driver));
        assertNull(Session.pref(driver, "token"));
    }
}
