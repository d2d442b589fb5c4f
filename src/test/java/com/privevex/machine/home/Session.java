/*
 * Helpers for the home tests. prepare writes one backend user's login prefs into a new AppDriver
 * without launching it, so a test can open a screen directly or change data first; signedIn
 * launches straight afterwards. signIn can be called again on the same driver to switch users
 * between screens. rows rebuilds what the work list shows by binding every adapter item, while
 * order and status read the backend's live work-order records, so tests see the changes the app
 * made.
 */
package com.privevex.machine.home;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;
import com.privevex.machine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home area's tests: a signed-in start (the prefs the app keeps after the agreement and a
 * login, LoginActivity's saveUser, for one of the stand-in's users with its seeded session
 * token), the rows of the list shown, and the stand-in's work orders.
 */
final class Session {

    private Session() {
    }

    static AppDriver signedIn(String tel) throws Exception {
        return prepare(tel).launch();
    }

    /** The driver with the user's prefs stored, not launched yet (to change the stand-in's data first). */
    static AppDriver prepare(String tel) throws Exception {
        AppDriver driver = new AppDriver();
        signIn(driver, tel);
        return driver;
    }

    /** Stores the prefs of the user with that phone, as a login does. */
    static void signIn(AppDriver driver, String tel) {
        JsonObject user = null;
        // The last user with that phone wins. An unknown phone leaves user null, and the role
        // lookup then throws.
        for (JsonElement e : driver.backend.data.getAsJsonArray("users")) {
            if (tel.equals(e.getAsJsonObject().get("userTel").getAsString())) {
                user = e.getAsJsonObject();
            }
        }
        SharedPreferences.Editor prefs = PreferenceManager.getDefaultSharedPreferences(driver.app()).edit()
                .putString("isShowAgreement", "1")
                .putString("token", "token-" + tel)
                .putInt("code", user.getAsJsonObject("role").get("code").getAsInt())
                .putString("userId", user.get("id").getAsString());
        for (String key : new String[]{"custName", "userName", "userTel", "custId", "userProName", "userCityName",
                "userDistName", "userProCode", "userCityCode", "userDistCode"}) {
            prefs.putString(key, user.get(key).getAsString());
        }
        // commit is synchronous, so a later launch or screen opened on this driver reads the new
        // user's values, even after a switch.
        prefs.commit();
    }

    /**
     * The shown list's rows, each as "number status" (e.g. "P202405010001 未开始"), as the list
     * binds them; none while the list is hidden (an empty result).
     */
    static List<String> rows(AppDriver driver) {
        List<String> rows = new ArrayList<>();
        // Returns nothing while rlv_content is not shown, so a hidden list and a list with no
        // items give the same empty result.
        if (!driver.shows("rlv_content")) {
            return rows;
        }
        RecyclerView list = (RecyclerView) driver.find("rlv_content");
        // The cast is unchecked. It lets the final createViewHolder and bindViewHolder take this
        // adapter's holders.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for every item, not only for those laid out on
            // screen, so the result covers the whole list.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // Each row is applyNumberText and statusText joined by one space, e.g. "P202405040004
            // 已完成".
            rows.add(((TextView) holder.itemView.findViewById(R.id.applyNumberText)).getText() + " "
                    + ((TextView) holder.itemView.findViewById(R.id.statusText)).getText());
        }
        return rows;
    }

    /** The stand-in's work order (its stored record, changes included), or null. */
    static JsonObject order(AppDriver driver, String applyId) {
        // Searches the live array, so an order the app deleted gives null; status on that id then
        // throws.
        for (JsonElement e : driver.backend.data.getAsJsonArray("workOrders")) {
            if (applyId.equals(e.getAsJsonObject().get("applyId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String status(AppDriver driver, String applyId) {
        return order(driver, applyId).get("applyStatus").getAsString();
    }
}
