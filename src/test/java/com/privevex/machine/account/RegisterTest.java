/*
 * Registers a new phone number end to end. The test requests an SMS code, reads it back from the
 * backend's data, submits with the agreement ticked, and logs in with the new password. A
 * successful registration returns to login with a toast, and the new account's first login reaches
 * the set-password screen, which is skipped.
 */
package com.privevex.machine.account;

import static org.junit.Assert.assertEquals;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Registering with phone, SMS code and password gives an account that logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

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
    public void registeringWithTheSmsCodeGivesAnAccountThatLogsIn() {
        driver.launch();
        driver.click("tv_agree");
        driver.click("tv_register");
        driver.type("et_phone", "13900001111");
        driver.click("tv_get_verification_code");
        driver.type("ed_code", Session.smsCode(driver, "13900001111"));
        driver.type("ed_pwd", "abc12345");
        // This screen's checkbox id is cb_agrement, unlike the login screen's cb_agreement.
        driver.click("cb_agrement");
        driver.click("btn_LoginCommit");

        assertEquals("LoginActivity", Session.screen(driver));
        assertEquals("注册成功，请登录", Session.toast());

        Session.logIn(driver, "13900001111", "abc12345");
        assertEquals("SettingPwdActivity", Session.screen(driver));
        driver.click("tv_jump");
        assertEquals("MainActivity", Session.screen(driver));
    }
}
