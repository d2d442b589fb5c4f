/*
 * Checks the rules of the three-step dispatch wizard against the backend held by the AppDriver.
 * Each test builds its own driver through Wizard.signedIn, then either launches the app or opens
 * one step directly with Wizard.open and an extra. screen names the top activity, and returns null
 * once the wizard has closed. sent scans the backend's call log for the order request. Map pages
 * are played by calling their JS bridges through Wizard.page, and toasts are read with
 * Wizard.toast.
 */
package com.privevex.machine.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.AppDriver;
import com.privevex.machine.activity.ChooseWorkAdressActivity;
import com.privevex.machine.activity.DrawPlotActivity;
import com.privevex.machine.activity.HomeworkSentSingleOneActivity;
import com.privevex.machine.activity.HomeworkSentSingleThreeActivity;
import com.privevex.machine.activity.HomeworkSentSingleTwoActivity;
import com.privevex.machine.beans.FenceListBean;
import com.privevex.machine.beans.MachineApplyInfoDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rules and error paths the dispatch wizard rests on: who may start it, what each step needs
 * before it goes on, the drawn plot's checks, and a photo upload that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchRulesTest {

    /**
     * The driver is assigned inside each test, so tearDown checks for null in case a test failed
     * before signing in.
     */
    private AppDriver driver;

    @After
    public void tearDown() {
        if (driver != null) {
            driver.stop();
        }
    }

    private String screen() {
        // Returns null when no activity is left, as after the wizard finishes and closes.
        return driver.top() == null ? null : driver.top().getClass().getSimpleName();
    }

    /**
     * Returns true if any logged call so far contains add-machineapply, so it only proves no order
     * was sent up to the moment it is checked.
     */
    private boolean sent() {
        for (String call : driver.backend.calls()) {
            if (call.contains("add-machineapply")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aCooperativeWithoutAFenceIsToldToAddOneWhileAFarmerStartsWithoutFence() throws Exception {
        driver = Wizard.signedIn("13800000004");
        // Replacing the fences with an empty array before launch leaves this cooperative with no
        // fence.
        driver.backend.data.add("fences", new JsonArray());
        driver.launch().click("iv_create_task");
        // The create button keeps MainActivity on top and shows a prompt, which tvOk closes.
        assertEquals("MainActivity", screen());
        assertTrue(driver.shows("tvOk"));
        driver.click("tvOk");
        assertFalse(driver.shows("tvOk"));
        // The first driver is stopped by hand because the second account's driver replaces it, and
        // tearDown only stops the last one.
        driver.stop();

        // This account's wizard has no fence picker; its work fence is shown as the city instead.
        driver = Wizard.signedIn("13800000003").launch().click("iv_create_task");
        assertEquals("HomeworkSentSingleOneActivity", screen());
        assertFalse(driver.shows("rl_choose_fence"));
        assertEquals("开封市", driver.text("tv_work_fence0"));
    }

    @Test
    public void stepOneGoesOnOnlyWithItsFieldsAndATypedAreaWithinTheFence() throws Exception {
        driver = Wizard.signedIn("13800000004");
        // The fence list is read from the backend's data and handed to step one as its extra.
        ArrayList<FenceListBean> fences = new Gson().fromJson(driver.backend.data.get("fences"),
                new TypeToken<ArrayList<FenceListBean>>() {
                }.getType());
        Wizard.open(driver, HomeworkSentSingleOneActivity.class, "fenceBeansList", fences);
        // no plot chosen
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleOneActivity", screen());
        // a typed area without its work point
        driver.click("tv_choose_no").type("et_work_area", "4000").click("tv_next_step");
        assertEquals("HomeworkSentSingleOneActivity", screen());

        driver.click("rl_choose_address");
        assertEquals("ChooseWorkAdressActivity", screen());
        // pickWorkPoint plays the address map page, after which step one shows the chosen address.
        Wizard.pickWorkPoint(driver);
        assertEquals("河南省郑州市中牟县官渡镇张庄村", driver.text("tv_work_address"));

        // 4000 亩 in a fence of 3860.5
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleOneActivity", screen());
        assertEquals("作业面积不能大于围栏面积", Wizard.toast());
        // An area equal to the fence's, 3860.5, is accepted, so the check only refuses an area
        // larger than the fence.
        driver.type("et_work_area", "3860.5").click("tv_next_step");
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        // Step two receives the order with the id of the fence passed in.
        assertEquals("9001", Wizard.order(driver.top()).getFenceId());
    }

    @Test
    public void stepOneSendsTheModeItShowsAndNoPlotWithATypedArea() throws Exception {
        driver = Wizard.signedIn("13800000004").launch();
        // "是" is already shown; tapping it again keeps it
        driver.click("iv_create_task").click("tv_choose_yes")
                .click("rl_choose_plot").click("张庄北片").click("tv_ensure").click("tv_next_step");
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        // Picking a plot sends isPlanArea true.
        assertTrue(Wizard.order(driver.top()).isIsPlanArea());

        // Going back and switching to a typed area clears the plot: isPlanArea turns false,
        // areaSpace is 12.5 as typed, and areaId is empty.
        driver.click("tv_last_step").click("tv_choose_no").type("et_work_area", "12.5").click("rl_choose_address");
        Wizard.pickWorkPoint(driver);
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        MachineApplyInfoDto order = Wizard.order(driver.top());
        assertFalse(order.isIsPlanArea());
        assertEquals("12.5", order.getAreaSpace());
        assertEquals("", order.getAreaId());
    }

    @Test
    public void aDrawnPlotMustBeOneFaceDrawnBeforeItIsTaken() throws Exception {
        driver = Wizard.signedIn("13800000001");
        // fencePolygon names the fence the plot is drawn in.
        Wizard.open(driver, DrawPlotActivity.class, "fencePolygon", "郑州市");
        // Completing asks the page for a snapshot, and the check runs once getMapPic answers; here
        // nothing has been drawn.
        driver.click("tv_complete");
        Wizard.<DrawPlotActivity.JsBridge>page(driver, page -> page.getMapPic("iVBORw0KGgo="));
        assertEquals("必须绘制一个面才能完成绘制", driver.text("tv_notice"));

        // two faces: the stand-in's fence check answers 1
        Wizard.<DrawPlotActivity.JsBridge>page(driver, page -> page.getDrawedInfo("{"
                + "\"jcoord\": [{\"lng\": 113.97, \"lat\": 34.72}, {\"lng\": 113.98, \"lat\": 34.72}, {\"lng\": 113.98, \"lat\": 34.73}],"
                + "\"coord\": \"[[[113.97,34.72],[113.98,34.72],[113.98,34.73]],[[113.99,34.74],[114.0,34.74],[114.0,34.75]]]\","
                + "\"lat\": 34.7233, \"lng\": 113.9767, \"area\": \"4\","
                + "\"result\": \"{\\\"address\\\": \\\"河南省郑州市中牟县官渡镇\\\"}\"}"));
        // coord holds two rings, so the plot has two faces and is refused even though a face
        // exists.
        driver.click("tv_complete");
        Wizard.<DrawPlotActivity.JsBridge>page(driver, page -> page.getMapPic("iVBORw0KGgo="));
        assertEquals("DrawPlotActivity", screen());
        assertEquals("地块不能存在多个面", driver.text("tv_notice"));
    }

    @Test
    public void stepTwoRefusesAnEmptyFieldAndAnEndBeforeTheStart() throws Exception {
        driver = Wizard.signedIn("13800000004");
        // plannedOrder supplies a step-one result, so step two opens on its own.
        Wizard.open(driver, HomeworkSentSingleTwoActivity.class, "machineApplyInfoDto", Wizard.plannedOrder());
        driver.click("rl_choose_crop_types").click("水稻");
        driver.click("rl_choose_work_types").click("植保").click("喷药").click("tv_ensure");
        Wizard.pickTime(driver, "rl_choose_start_time", "2030", "5", "12", "8");
        // The end, day 10 at 18:00, is before the start, day 12 at 8:00.
        Wizard.pickTime(driver, "rl_choose_end_time", "2030", "5", "10", "18");
        // no depth
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleTwoActivity", screen());

        // Once the depth is filled, the times are checked, and an end before the start shows the
        // toast.
        driver.type("et_request_deep_value", "20").click("tv_next_step");
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        assertEquals("结束时间必须大于开始时间", Wizard.toast());

        // Day 13 at 18:00 is after the start, so step three opens.
        Wizard.pickTime(driver, "rl_choose_end_time", "2030", "5", "13", "18");
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleThreeActivity", screen());
    }

    @Test
    public void aFailedUploadSendsNoOrderAndKeepsThePhotoForAnotherTry() throws Exception {
        driver = Wizard.signedIn("13800000004");
        // Camera and storage permissions are granted so that iv_add takes a photo without a
        // permission prompt.
        shadowOf(driver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Wizard.open(driver, HomeworkSentSingleThreeActivity.class, "machineApplyInfoDto", Wizard.plannedOrder());
        // without a machinist the order can't be sent
        driver.click("iv_add").click("tv_next_step");
        assertEquals("HomeworkSentSingleThreeActivity", screen());
        assertFalse(driver.backend.calls().toString().contains("/connect/token"));

        driver.click("rl_choose_machinist").click("李师傅");
        // Uploads to buckets now fail, so submitting stops at the photo upload, before any order
        // is sent.
        driver.backend.fail("/api/v1/buckets");
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleThreeActivity", screen());
        assertFalse(sent());
        // Only one window root is left, so the loading dialog was dismissed after the failure.
        assertEquals("the loading is gone", 1, driver.roots().size());
        // The photo stays in the grid with its count still 1, ready for another try.
        assertEquals("1", driver.text("tv_add_number"));
        assertTrue(driver.shows("iv_photo"));

        driver.backend.recover();
        // After recover, the same photo uploads, the order is sent and the wizard closes. The
        // newest order carries exactly one pic.
        driver.click("tv_next_step");
        assertTrue(sent());
        assertEquals(null, driver.top());
        JsonArray orders = driver.backend.data.getAsJsonArray("workOrders");
        assertEquals(1, orders.get(orders.size() - 1).getAsJsonObject().getAsJsonArray("pics").size());
    }
}
