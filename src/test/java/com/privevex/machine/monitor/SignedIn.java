package com.privevex.machine.monitor;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;

/**
 * Starts the app as a stand-in user who signed in earlier: the agreement is agreed, and the prefs
 * hold what the login stores (a seeded session token "token-<phone>" and the user's profile).
 */
final class SignedIn {

    private SignedIn() {
    }

    static AppDriver launch(AppDriver driver, String phone) {
        JsonObject user = null;
        for (com.google.gson.JsonElement e : driver.backend.data.getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("userTel").getAsString())) {
                user = e.getAsJsonObject();
            }
        }
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(driver.app()).edit();
        prefs.putString("isShowAgreement", "1");
        prefs.putString("token", "token-" + phone);
        prefs.putInt("code", user.getAsJsonObject("role").get("code").getAsInt());
        for (String key : new String[]{"userName", "userTel", "custId", "custName", "userCityName"}) {
            prefs.putString(key, user.get(key).getAsString());
        }
        prefs.putString("userId", user.get("id").getAsString());
        prefs.commit();
        return driver.launch();
    }
}
