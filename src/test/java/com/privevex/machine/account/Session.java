/*
 * Helpers for the account tests, which walk the app's screens through AppDriver and read results
 * from the activity stack, the default prefs, the backend's data and the latest toast. signIn
 * chains launch, agree, logIn and the skip, so it needs a driver that has not launched yet.
 * openSettings expects the main screen on top.
 */
package com.privevex.machine.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.privevex.machine.AppDriver;
import com.privevex.machine.utils.PreferenceUtil;

import org.robolectric.shadows.ShadowToast;

/**
 * The account steps the tests start from, taken through the screens: agree on the first start,
 * log in, skip setting a password.
 */
final class Session {

    /** The stand-in's password for its seeded users. */
    static final String PASSWORD = "abc123";

    private Session() {
    }

    /**
     * Returns the top activity's simple class name, or null when none is shown, which tests use to
     * detect that the app closed.
     */
    static String screen(AppDriver driver) {
        Activity top = driver.top();
        return top == null ? null : top.getClass().getSimpleName();
    }

    /** On the login screen: types phone and password, ticks the agreement and logs in. */
    static void logIn(AppDriver driver, String phone, String password) {
        driver.type("ed_Loginname", phone);
        driver.type("ed_Loginpwd", password);
        driver.click("cb_agreement");
        driver.click("btn_LoginCommit");
    }

    /** From the first start to the main screen as that seeded user. */
    static void signIn(AppDriver driver, String phone) {
        driver.launch();
        driver.click("tv_agree");
        logIn(driver, phone, PASSWORD);
        driver.click("tv_jump");
    }

    /** From the main screen: the "mine" tab, then its settings icon. */
    static void openSettings(AppDriver driver) {
        driver.click("tab5");
        driver.click("iv_setting");
    }

    /** The SMS code the stand-in last issued to that phone. */
    static String smsCode(AppDriver driver, String phone) {
        // get(phone) is null when no code was issued to that phone, and getAsString then throws,
        // so call this after requesting a code.
        return driver.backend.data.getAsJsonObject("smsCodes").get(phone).getAsString();
    }

    /** The password the stand-in keeps for that phone. */
    static String storedPassword(AppDriver driver, String phone) {
        return backend.AccountApi.userByTel(driver.backend, phone).get("password").getAsString();
    }

    static String pref(AppDriver driver, String key) {
        return PreferenceUtil.getStringOrNull(driver.app(), key);
    }

    /** The text of the last toast shown (the app's toasts are custom views), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast without a custom view is a plain text toast, whose text Robolectric returns
        // directly.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder out = new StringBuilder();
        texts(toast.getView(), out);
        return out.toString().trim();
    }

    private static void texts(View v, StringBuilder out) {
        // Each non-empty TextView adds its text and a space, depth first in child order, and
        // toast() trims the trailing space. For example, views "A" and "B" give "A B ", returned
        // as "A B".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(' ');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
