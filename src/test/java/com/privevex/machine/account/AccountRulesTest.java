/*
 * Checks how the account screens treat refused input and failing requests, each test starting from
 * a freshly launched app with the agreement accepted. Tests drive the real screens through
 * AppDriver and judge by shown error texts and toasts, the current screen, stored preferences, and
 * the backend's record of calls, which shows whether a request was sent at all. backend.fail makes
 * a chosen endpoint fail before the steps that need it.
 */
package com.privevex.machine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules and error paths the account jobs rest on: the password rule, a wrong SMS code, a phone
 * the server does (not) know, and a failed request.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // A new driver per test, so the app's statics and the backend start fresh each time.
        driver = new AppDriver();
        driver.launch();
        driver.click("tv_agree");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private String calls() {
        // The whole call record as one string; the tests only ask whether a path occurs in it.
        return driver.backend.calls().toString();
    }

    /** On the register screen, with a code sent to that new phone and the agreement ticked. */
    private void register(String phone, String code, String password) {
        driver.click("tv_register");
        driver.type("et_phone", phone);
        driver.click("tv_get_verification_code");
        // With code null the code the backend sent to that phone is fetched through Session, so
        // only the password decides the outcome.
        driver.type("ed_code", code == null ? Session.smsCode(driver, phone) : code);
        driver.type("ed_pwd", password);
        driver.click("cb_agrement");
        driver.click("btn_LoginCommit");
    }

    /** On the forget screen: the phone typed, a code asked for. */
    private void forget(String phone) {
        driver.click("tvForget");
        driver.type("et_phone", phone);
        driver.click("cb_agrement");
        driver.click("tv_get_verification_code");
    }

    @Test
    public void aPasswordWithoutBothLettersAndDigitsIsRefusedBeforeAnyCall() {
        // "abcdef" has no digit, and "12345678" below has no letter.
        register("13900001111", null, "abcdef");
        assertEquals("请输入6-10个包含数字和字母的组合密码", driver.text("tv_show_password_error"));
        // The rule is applied before any request: no /register call was made.
        assertFalse(calls().contains("/register"));
        driver.back();

        Session.logIn(driver, "13800000001", Session.PASSWORD);
        driver.type("ed_pwd", "12345678");
        driver.click("btn_setting_true");
        // Still on the password screen, the refusal shown as a toast.
        assertEquals("SettingPwdActivity", Session.screen(driver));
        assertEquals("请输入6-10个包含数字和字母的组合密码", Session.toast());
        assertFalse(calls().contains("/edit-password"));
    }

    @Test
    public void aCodeOtherThanTheOneSentIsRefused() {
        // A code given explicitly instead of the one fetched for the phone.
        register("13900001111", "000000", "abc12345");
        assertEquals("验证码错误", driver.text("tv_code_error_notice"));
        assertEquals("RegisterActivity", Session.screen(driver));
        driver.back();

        forget("13800000002");
        driver.type("ed_code", "000000");
        driver.click("btn_LoginCommit");
        assertEquals("ForgetPasswordActivity", Session.screen(driver));
        assertEquals("验证码错误", Session.toast());
    }

    @Test
    public void registeringNeedsANewPhoneAndResettingAKnownOne() {
        driver.click("tv_register");
        // The same phone logged in with elsewhere, so the backend knows it.
        driver.type("et_phone", "13800000001");
        driver.click("tv_get_verification_code");
        assertEquals("该手机号已注册，请直接登录", driver.text("tv_name_error_notice"));
        driver.back();

        // A phone the backend doesn't know: the code button keeps its label and no /send-code call
        // follows.
        forget("13811112222");
        assertEquals("手机号不存在，请联系管理人员添加", Session.toast());
        assertEquals("获取验证码", driver.text("tv_get_verification_code"));
        assertFalse(calls().contains("/send-code"));
    }

    @Test
    public void aFailedRequestLeavesTheUserWhereHeWas() {
        driver.backend.fail("/sysLoginchecklog/login");
        Session.logIn(driver, "13800000001", Session.PASSWORD);
        assertEquals("LoginActivity", Session.screen(driver));
        assertEquals("服务暂不可用", Session.toast());
        // No token was stored in preferences after the failed login.
        assertNull(Session.pref(driver, "token"));

        // With /login/accno failing, the code is never asked for.
        driver.backend.fail("/login/accno");
        forget("13800000002");
        assertEquals("获取验证码", driver.text("tv_get_verification_code"));
        assertFalse(calls().contains("/send-code"));
    }
}
