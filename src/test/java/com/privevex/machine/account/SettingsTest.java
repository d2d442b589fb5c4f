/*
 * Signs in as a seeded user, opens Settings, and checks the version dot, the update download from
 * About us, the feedback form and logging out. The backend's versionLog decides whether a newer
 * version exists, and one test removes its last entry before signing in to get the no-update case.
 * Downloads are inspected through Robolectric's shadow DownloadManager: the test moves a request
 * along by setting its size, progress and status, then settles the driver.
 */
package com.privevex.machine.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;
import com.privevex.machine.utils.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Settings' version check and the update download from About us, suggestions, and
 * logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    private void openSettings() {
        Session.signIn(driver, "13800000001");
        Session.openSettings(driver);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private DownloadManager downloads() {
        return (DownloadManager) driver.app().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The one download enqueued, as the stand-in download manager keeps it. */
    private DownloadManager.Request download() {
        // Queries all downloads and asserts there is exactly one. The row's id is mapped to the
        // request the shadow kept, so its URI and destination can be checked, and
        // try-with-resources closes the cursor.
        try (Cursor c = downloads().query(new DownloadManager.Query())) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            long id = c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
            return shadowOf(downloads()).getRequest(id);
        }
    }

    @Test
    public void aNewerVersionShowsTheRedDotAndAboutUsDownloadsItShowingProgress() {
        openSettings();
        // The red dot and the label reflect the last versionLog entry, V1.0.2.
        assertEquals(View.VISIBLE, driver.find("vPoint1").getVisibility());
        assertEquals("V1.0.2", driver.text("tvVerson1"));

        driver.click("rl_aboutUs");
        assertEquals("发现新版本", driver.text("tv_new_version"));
        driver.click("tv_update");
        DownloadManager.Request request = download();
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        assertEquals("http://download.example/machine/1.0.2.apk", shadow.getUri().toString());
        assertTrue(shadow.getDestination().getPath().endsWith("/machine/智瑞慧农1.0.2.apk"));

        // Progress is bytes so far over total size: 400 of 1000 gives 40%, shown once the driver
        // settles.
        shadow.setTotalSize(1000);
        shadow.setBytesSoFar(400);
        driver.settle();
        assertEquals("正在下载 40%", driver.text("tv_download_progress"));

        // the download manager reports the end with its broadcast
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The status is set before the broadcast, so the download already reads as successful when
        // the broadcast is delivered.
        driver.app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        driver.settle();
        assertEquals("下载完成，正在安装", driver.text("tv_download_progress"));
        Intent install = driver.startedElsewhere().get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent's data comes from the app's file provider authority and is typed as
        // an APK package.
        assertEquals("com.privevex.machine.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void cancellingTheDownloadRemovesItAndOffersTheUpdateAgain() {
        openSettings();
        driver.click("rl_aboutUs");
        driver.click("tv_update");
        assertNotNull(download());

        driver.click("tv_cancel_download");
        // Cancelling removes the request from the download manager, so the query finds none, and
        // the screen offers the update again.
        try (Cursor c = downloads().query(new DownloadManager.Query())) {
            assertEquals(0, c.getCount());
        }
        assertTrue(driver.shows("tv_update"));
        assertFalse(driver.shows("ll_download"));
    }

    @Test
    public void withoutANewerVersionNeitherDotNorUpdateShows() {
        JsonArray log = driver.backend.data.getAsJsonArray("versionLog");
        // Dropping the last versionLog entry before signing in leaves V1.0.1 as newest, so neither
        // Settings nor About us offers an update.
        log.remove(log.size() - 1);
        openSettings();

        assertFalse(driver.shows("vPoint1"));
        assertEquals("V1.0.1", driver.text("tvVerson1"));
        driver.click("rl_aboutUs");
        assertEquals("已是最新版本", driver.text("tv_new_version"));
        assertFalse(driver.shows("tv_update"));
    }

    @Test
    public void aSuggestionIsSentUnderTheHundredCharacterCounter() {
        openSettings();
        driver.click("rl_feedback");
        driver.type("et_feedback_content", "希望增加夜间模式");
        // The counter shows characters typed out of 100: 8 for the eight-character text. A
        // 120-character entry is capped, so the counter reads 100/100.
        assertEquals("8/100", driver.text("tv_number_of_words"));
        driver.type("et_feedback_content", "长".repeat(120));
        assertEquals("100/100", driver.text("tv_number_of_words"));

        // Retyping replaces the capped text before submitting, so the stored proposal holds just
        // this text, with the signed-in user's phone.
        driver.type("et_feedback_content", "希望增加夜间模式");
        driver.click("tv_submit");
        assertEquals("SettingActivity", Session.screen(driver));
        assertEquals("反馈提交成功", Session.toast());
        JsonObject proposal = driver.backend.data.getAsJsonArray("proposals").get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", proposal.get("remark").getAsString());
        assertEquals("13800000001", proposal.get("userTel").getAsString());
    }

    @Test
    public void loggingOutRemovesTheTokenClosesTheMainScreenAndShowsLogin() {
        Session.signIn(driver, "13800000001");
        // The main activity is kept so the test can prove that logout destroys it, not just covers
        // it.
        Activity main = driver.top();
        Session.openSettings(driver);

        driver.click("tv_logout");
        driver.click("tv_dialog_ok");
        assertEquals("LoginActivity", Session.screen(driver));
        assertNull(Session.pref(driver, "token"));
        assertTrue(main.isDestroyed());

        // a later login is no first login: straight to the main screen
        Session.logIn(driver, "13800000001", Session.PASSWORD);
        assertEquals("MainActivity", Session.screen(driver));
        // isFirstLogin is read with a default of true, so false shows the earlier login cleared
        // it.
        assertFalse(PreferenceUtil.getBoolean(driver.app(), "isFirstLogin", true));
    }
}
