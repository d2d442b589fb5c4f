/*
 * Helpers for the certification tests. They seed the default prefs as if a user had signed in,
 * launch the app, and read the backend's JSON records and the last toast. launch must run before
 * anything opens the app, because the prefs are written and committed first. openHub builds on
 * launch to reach the certification hub, and records are read from driver.backend.data by phone or
 * by record id.
 */
package com.privevex.machine.cert;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What the certification tests share: a signed-in start, the stand-in's records, the last toast. */
final class Cert {

    private Cert() {
    }

    /**
     * Starts the app as a stand-in user who signed in earlier: the agreement agreed, the seeded
     * session token "token-<phone>" and, with profile, the user prefs the login stores.
     */
    static AppDriver launch(AppDriver driver, String phone, boolean profile) {
        // The prefs are written straight into the default shared prefs and committed synchronously
        // before launch, so the app's first read already sees the agreement answered and a token.
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(driver.app()).edit();
        prefs.putString("isShowAgreement", "1");
        prefs.putString("token", "token-" + phone);
        if (profile) {
            JsonObject user = null;
            // Scans users for a matching userTel, and the last match wins. With no match, user
            // stays null and the next line throws, so the phone must belong to a seeded user.
            for (JsonElement e : driver.backend.data.getAsJsonArray("users")) {
                if (phone.equals(e.getAsJsonObject().get("userTel").getAsString())) {
                    user = e.getAsJsonObject();
                }
            }
            // The role code is stored as an int and the record id as the userId string; the four
            // other fields keep their own key names.
            prefs.putInt("code", user.getAsJsonObject("role").get("code").getAsInt());
            prefs.putString("userId", user.get("id").getAsString());
            for (String key : new String[]{"userName", "userTel", "custId", "custName"}) {
                prefs.putString(key, user.get(key).getAsString());
            }
        }
        prefs.commit();
        return driver.launch();
    }

    /** Signs in, opens 我的 and its 身份认证 row. */
    static AppDriver openHub(AppDriver driver, String phone) {
        launch(driver, phone, true).click("tab5").click("rl_go_auth");
        return driver;
    }

    static JsonObject status(AppDriver driver, String phone) {
        return driver.backend.data.getAsJsonObject("certStatus").getAsJsonObject(phone);
    }

    static JsonObject record(AppDriver driver, String kind, String id) {
        return driver.backend.data.getAsJsonObject(kind).getAsJsonObject(id);
    }

    /** The keys of the files uploaded to the stand-in's storage, in the order they came. */
    static List<String> uploads(AppDriver driver) {
        // ossFiles is absent before any upload, which gives an empty list. Otherwise the order is
        // the JSON object's key order.
        List<String> keys = new ArrayList<>();
        JsonObject files = driver.backend.data.getAsJsonObject("ossFiles");
        if (files != null) {
            keys.addAll(files.keySet());
        }
        return keys;
    }

    static String screen(AppDriver driver) {
        // Unlike Session.screen, this throws when no activity is on top.
        return driver.top().getClass().getSimpleName();
    }

    /** The text of the last toast shown. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Fails the test when no toast was shown. A toast with a custom view returns the texts of
        // all its TextViews joined with no separator, and one without returns its plain text.
        assertTrue("no toast", toast != null);
        StringBuilder out = new StringBuilder();
        texts(toast.getView(), out);
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
