package com.privevex.machine.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;
import com.privevex.machine.activity.ChooseWorkAdressActivity;
import com.privevex.machine.R;
import com.privevex.machine.beans.MachineApplyInfoDto;

import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/**
 * Starts and moves for the wizard's tests: a stand-in user signed in (the prefs the app keeps
 * after the agreement and LoginActivity's saveUser, with the user's seeded session token), a step
 * of the wizard opened as the step before opens it, and the map page's calls to its bridge.
 */
final class Wizard {

    private Wizard() {
    }

    /** A new run with the user of that phone number signed in; nothing is started yet. */
    static AppDriver signedIn(String tel) throws Exception {
        AppDriver driver = new AppDriver();
        JsonObject user = null;
        for (JsonElement e : driver.backend.data.getAsJsonArray("users")) {
            if (tel.equals(e.getAsJsonObject().get("userTel").getAsString())) {
                user = e.getAsJsonObject();
            }
        }
        SharedPreferences.Editor prefs = prefs(driver).edit()
                .putString("isShowAgreement", "1")
                .putString("token", "token-" + tel)
                .putInt("code", user.getAsJsonObject("role").get("code").getAsInt())
                .putString("userId", user.get("id").getAsString());
        for (String key : new String[]{"custName", "userName", "userTel", "custId", "userProName", "userCityName",
                "userDistName", "userProCode", "userCityCode", "userDistCode"}) {
            prefs.putString(key, user.get(key).getAsString());
        }
        prefs.commit();
        return driver;
    }

    static SharedPreferences prefs(AppDriver driver) {
        return PreferenceManager.getDefaultSharedPreferences(driver.app());
    }

    /** Opens a screen with one extra (none if key is null), as the screen before opens it. */
    static AppDriver open(AppDriver driver, Class<? extends Activity> screen, String key, java.io.Serializable value) {
        Intent intent = new Intent(driver.app(), screen);
        if (key != null) {
            intent.putExtra(key, value);
        }
        driver.start(intent, -1);
        return driver.settle();
    }

    /** The order as the step before hands it on ("machineApplyInfoDto"). */
    static MachineApplyInfoDto order(Activity step) {
        return (MachineApplyInfoDto) step.getIntent().getSerializableExtra("machineApplyInfoDto");
    }

    /** What steps one and two hand on for the first plot of the cooperative's first fence. */
    static MachineApplyInfoDto plannedOrder() {
        MachineApplyInfoDto order = new MachineApplyInfoDto();
        order.setFenceId("9001");
        order.setIsPlanArea(true);
        order.setAreaId("9101");
        order.setAreaSpace("128.5");
        order.setAreaDetail("河南省郑州市中牟县官渡镇张庄村北片");
        order.setAreaLat("34.7305");
        order.setAreaLng("113.966");
        order.setAreaPic("area9101.png");
        order.setAreaPolygon("");
        order.setCropsType("2");
        order.setPtLandOperId("1");
        order.setLandOperId("12");
        order.setBeginTime("2030-05-10 08:00");
        order.setEndTime("2030-05-12 18:00");
        order.setDemandDepth("25");
        return order;
    }

    /**
     * The map page of the top screen calling its bridge (the object registered as "android"), on
     * a thread of its own as a WebView's page does; then the app settles.
     */
    @SuppressWarnings("unchecked")
    static <T> AppDriver page(AppDriver driver, Consumer<T> call) throws InterruptedException {
        WebView web = driver.top().findViewById(R.id.webView);
        // the bridge is open only to a page fetched over https that mixes in no plain http
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        T bridge = (T) shadowOf(web).getJavascriptInterface("android");
        Thread page = new Thread(() -> call.accept(bridge), "JavaBridge");
        page.start();
        page.join();
        return driver.settle();
    }

    /** The work-point map page: it finds 张庄村, the user confirms, the page sends its picture. */
    static AppDriver pickWorkPoint(AppDriver driver) throws InterruptedException {
        Wizard.<ChooseWorkAdressActivity.JsBridge>page(driver, page -> page.getCurrentAddress("{"
                + "\"address\": \"河南省郑州市中牟县官渡镇张庄村\","
                + "\"addressComponents\": {\"province\": \"河南省\", \"city\": \"郑州市\", \"district\": \"中牟县\"},"
                + "\"point\": {\"lat\": \"34.7251\", \"lng\": \"113.9702\"}}"));
        driver.click("tv_ensure");
        return Wizard.<ChooseWorkAdressActivity.JsBridge>page(driver, page -> page.getMapPic("iVBORw0KGgo="));
    }

    /** The text of the latest toast (the app's own toasts show it in a view of their own). */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_msg);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The set-time picker: types the date and time, then confirms. */
    static AppDriver pickTime(AppDriver driver, String picker, String year, String month, String day, String hour) {
        driver.click(picker);
        driver.type("年", year).type("月", month).type("日", day).type("时", hour).type("分", "00");
        return driver.click("确定");
    }
}
