/*
 * Starts the app as a user who is already signed in. launch writes the default SharedPreferences
 * from the user's seed record, then calls driver.launch so the app reads them at startup. The
 * other helpers read and extend the backend's "machinery" seed in place. Because they hand out and
 * add live JSON objects, tests and backend share one state.
 */
package com.privevex.machine.monitor;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;

/**
 * Starts the app as a stand-in user who signed in earlier: the agreement is agreed, and the prefs
 * hold what the login stores (a seeded session token "token-<phone>" and the user's profile).
 */
final class SignedIn {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private SignedIn() {
    }

    /**
     * The phone must belong to a seed user; with no match, user stays null and the role read
     * throws a NullPointerException. If several users match, the last one wins.
     */
    static AppDriver launch(AppDriver driver, String phone) {
        JsonObject user = null;
        for (JsonElement e : driver.backend.data.getAsJsonArray("users")) {
            if (phone.equals(e.getAsJsonObject().get("userTel").getAsString())) {
                user = e.getAsJsonObject();
            }
        }
        // The prefs must be in place before launch; commit writes them at once, where apply could
        // still be pending when the app starts.
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(driver.app()).edit();
        prefs.putString("isShowAgreement", "1");
        prefs.putString("token", "token-" + phone);
        prefs.putInt("code", user.getAsJsonObject("role").get("code").getAsInt());
        // Each of these keys must be present in the user record, or getAsString on the missing
        // value throws.
        for (String key : new String[]{"userName", "userTel", "custId", "custName", "userCityName"}) {
            prefs.putString(key, user.get(key).getAsString());
        }
        prefs.putString("userId", user.get("id").getAsString());
        prefs.commit();
        return driver.launch();
    }

    /** How many rows the shown list with that id holds (a short screen shows only the first). */
    static int rows(AppDriver driver, String id) {
        // The adapter's item count, not the number of laid-out children, so rows below the screen
        // count too.
        return ((RecyclerView) driver.find(id)).getAdapter().getItemCount();
    }

    /** The stand-in's machinery record with that field value (machines, applyAudits). */
    static JsonObject record(AppDriver driver, String list, String field, String value) {
        // Returns the first match, as the live object, so tests read changes the backend made and
        // their edits reach the backend.
        for (JsonElement e : driver.backend.data.getAsJsonObject("machinery").getAsJsonArray(list)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // The error names the list, field and value that were not found.
        throw new AssertionError(list + " " + field + "=" + value);
    }

    /** Adds n audit records like the given one (same work order), with ids after it. */
    static void moreLike(AppDriver driver, String id, int n) {
        JsonObject like = record(driver, "applyAudits", "id", id);
        for (int i = 1; i <= n; i++) {
            JsonObject copy = like.deepCopy();
            // Ids follow the source id: AU0007 with n = 19 gives AU0007-01 to AU0007-19. Deep
            // copies keep each record separate.
            copy.addProperty("id", id + String.format("-%02d", i));
            driver.backend.data.getAsJsonObject("machinery").getAsJsonArray("applyAudits").add(copy);
        }
    }
}
