/*
 * Walks the dispatch wizard through its three real screens and checks what each step hands to the
 * next and which order reaches the backend. The steps pass the order along as a
 * MachineApplyInfoDto extra, which Wizard.order reads from the top activity. Step two keeps a
 * draft under CREATE_TASK_CACHE in Wizard.prefs, and a sent or abandoned wizard removes it. The
 * map pages for drawing a plot and picking a work point are played by calling their JS bridges
 * through Wizard.page. Each test builds its own driver, and tearDown stops it if one was made.
 */
package com.privevex.machine.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;
import com.privevex.machine.activity.ChooseWorkAdressActivity;
import com.privevex.machine.activity.DrawPlotActivity;
import com.privevex.machine.activity.HomeworkSentSingleOneActivity;
import com.privevex.machine.activity.HomeworkSentSingleThreeActivity;
import com.privevex.machine.activity.HomeworkSentSingleTwoActivity;
import com.privevex.machine.beans.MachineApplyInfoDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Dispatching a work order: the wizard's steps through the real screens against the
 * stand-in, the map pages played by calls to their bridges.
 */
@RunWith(RobolectricTestRunner.class)
public class DispatchStepsTest {

    private AppDriver driver;

    @After
    public void tearDown() {
        if (driver != null) {
            driver.stop();
        }
    }

    private String screen() {
        // Returns null when no activity is left, which is how a closed wizard shows.
        return driver.top() == null ? null : driver.top().getClass().getSimpleName();
    }

    private JsonObject lastOrder() {
        JsonArray orders = driver.backend.data.getAsJsonArray("workOrders");
        // The newest order is taken as the last element of workOrders, and an empty list would
        // throw here.
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    @Test
    public void aCooperativeDispatchesAnOrderOnAPlotOfItsFenceAndSeesItInNotStarted() throws Exception {
        driver = Wizard.signedIn("13800000004").launch();
        // Counting the orders first lets the test prove that exactly one order was added.
        int before = driver.backend.data.getAsJsonArray("workOrders").size();

        // step 1: the fence from the fence list, then one of its plots
        driver.click("iv_create_task").click("rl_choose_fence").click("狼城岗镇河湾围栏");
        assertEquals("1520亩", driver.text("tv_homework_fence_area"));
        // Picking another fence replaces the first, and the plot list then comes from the new
        // fence.
        driver.click("rl_choose_fence").click("官渡镇张庄围栏");
        driver.click("rl_choose_plot").click("张庄南片").click("tv_ensure");
        assertEquals("张庄南片", driver.text("tv_plot_name"));
        driver.click("tv_next_step");

        // step 2: crop, job type and subtype, times, depth
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        driver.click("rl_choose_crop_types").click("小麦");
        // The job type and subtype are picked in one dialog and confirmed together.
        driver.click("rl_choose_work_types").click("耕地").click("旋耕").click("tv_ensure");
        // pickTime takes year, month, day and hour, which come back as yyyy-MM-dd HH:mm with
        // minutes 00.
        Wizard.pickTime(driver, "rl_choose_start_time", "2030", "5", "10", "8");
        Wizard.pickTime(driver, "rl_choose_end_time", "2030", "5", "12", "18");
        driver.type("et_request_deep_value", "25").click("tv_next_step");

        // step 3: the machinist found by name, a remark, submit
        assertEquals("HomeworkSentSingleThreeActivity", screen());
        // The machinist list is filtered by the typed name, and the tv_name found in it is picked.
        driver.click("rl_choose_machinist").type("et_search_criteria", "王").click("tv_name");
        assertEquals("王大勇", driver.text("tv_machinist"));
        driver.type("et_remark", "地头有电线杆").click("tv_next_step");

        assertEquals("MainActivity", screen());
        assertEquals(before + 1, driver.backend.data.getAsJsonArray("workOrders").size());
        JsonObject order = lastOrder();
        assertEquals("9001", order.get("fenceId").getAsString());
        assertEquals("9102", order.get("areaId").getAsString());
        // The area space, crop and job ids come from the chosen plot and picks, not from typed
        // text.
        assertEquals("96.25", order.get("areaSpace").getAsString());
        assertEquals("2", order.get("cropsType").getAsString());
        assertEquals("12", order.get("landOperId").getAsString());
        // The times are sent in the form shown, with the hour padded: 8 becomes 08:00.
        assertEquals("2030-05-10 08:00", order.get("beginTime").getAsString());
        assertEquals("2030-05-12 18:00", order.get("endTime").getAsString());
        assertEquals("1004", order.get("macUserId").getAsString());
        assertEquals("地头有电线杆", order.get("applyRemark").getAsString());
        // ownerTel is the signed-in account's number.
        assertEquals("13800000004", order.get("ownerTel").getAsString());
        // the Not-started list (the tab home opens on) shows it first
        assertEquals(order.get("applyNumber").getAsString(), driver.text("applyNumberText"));
        assertEquals("河南省郑州市中牟县官渡镇张庄村南片", driver.text("areaDetailText"));
        // The draft is removed once the order is sent.
        assertNull(Wizard.prefs(driver).getString("CREATE_TASK_CACHE", null));
    }

    @Test
    public void stepOneTakesAPlotDrawnOnTheMap() throws Exception {
        driver = Wizard.signedIn("13800000001");
        // Opened with no extra, this account's step one shows its city as the work fence.
        Wizard.open(driver, HomeworkSentSingleOneActivity.class, null, null);
        assertEquals("郑州市", driver.text("tv_work_fence0"));

        driver.click("rl_choose_plot");
        assertEquals("DrawPlotActivity", screen());
        // The page reports one drawn face: jcoord lists its corners, coord its single ring, area
        // is 2.50001, and result holds the geocoded address.
        Wizard.<DrawPlotActivity.JsBridge>page(driver, page -> page.getDrawedInfo("{"
                + "\"jcoord\": [{\"lng\": 113.97, \"lat\": 34.72}, {\"lng\": 113.98, \"lat\": 34.72}, {\"lng\": 113.98, \"lat\": 34.73}],"
                + "\"coord\": \"[[113.97,34.72],[113.98,34.72],[113.98,34.73]]\","
                + "\"lat\": 34.7233, \"lng\": 113.9767, \"area\": \"2.50001\","
                + "\"result\": \"{\\\"address\\\": \\\"河南省郑州市中牟县官渡镇\\\"}\"}"));
        driver.click("tv_complete");
        // Only the snapshot's answer closes the drawing page and hands the plot back to step one.
        Wizard.<DrawPlotActivity.JsBridge>page(driver, page -> page.getMapPic("iVBORw0KGgo="));

        assertEquals("HomeworkSentSingleOneActivity", screen());
        // A drawn plot is named 临时地块, and its area of 2.50001 shows rounded to 2.5亩.
        assertEquals("临时地块", driver.text("tv_plot_name"));
        assertEquals("2.5亩", driver.text("tv_land_area"));
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        MachineApplyInfoDto order = Wizard.order(driver.top());
        // The polygon is written from jcoord as lng,lat pairs, each ending in a semicolon.
        assertEquals("113.97,34.72;113.98,34.72;113.98,34.73;", order.getAreaPolygon());
        assertEquals("2.5", order.getAreaSpace());
        assertEquals("河南省郑州市中牟县官渡镇", order.getAreaDetail());
        // The snapshot string is kept as the area picture exactly as the page gave it.
        assertEquals("iVBORw0KGgo=", order.getAreaPic());
    }

    @Test
    public void stepOneTakesTheWorkPointOfATypedArea() throws Exception {
        driver = Wizard.signedIn("13800000001");
        Wizard.open(driver, HomeworkSentSingleOneActivity.class, null, null);
        driver.click("tv_choose_no").type("et_work_area", "12.5");

        driver.click("rl_choose_address");
        assertEquals("ChooseWorkAdressActivity", screen());
        // getCurrentAddress plays the map's pick, and the province, city and district are shown
        // joined.
        Wizard.<ChooseWorkAdressActivity.JsBridge>page(driver, page -> page.getCurrentAddress("{"
                + "\"address\": \"河南省郑州市中牟县官渡镇张庄村\","
                + "\"addressComponents\": {\"province\": \"河南省\", \"city\": \"郑州市\", \"district\": \"中牟县\"},"
                + "\"point\": {\"lat\": \"34.7251\", \"lng\": \"113.9702\"}}"));
        assertEquals("河南省郑州市中牟县", driver.text("tv_provinces"));
        driver.click("tv_ensure");
        // Confirming asks for a snapshot, and its answer returns the work point to step one.
        Wizard.<ChooseWorkAdressActivity.JsBridge>page(driver, page -> page.getMapPic("iVBORw0KGgo="));

        assertEquals("HomeworkSentSingleOneActivity", screen());
        assertEquals("河南省郑州市中牟县官渡镇张庄村", driver.text("tv_work_address"));
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        MachineApplyInfoDto order = Wizard.order(driver.top());
        assertFalse(order.isIsPlanArea());
        assertEquals("12.5", order.getAreaSpace());
        // The point's lat and lng strings pass through unchanged.
        assertEquals("34.7251", order.getAreaLat());
        assertEquals("113.9702", order.getAreaLng());
    }

    @Test
    public void stepTwoKeepsItsDraftForPreviousAndRestoresIt() throws Exception {
        driver = Wizard.signedIn("13800000004");
        Wizard.open(driver, HomeworkSentSingleTwoActivity.class, "machineApplyInfoDto", Wizard.plannedOrder());
        driver.click("rl_choose_crop_types").click("玉米");
        driver.click("rl_choose_work_types").click("收获").click("玉米收获").click("tv_ensure");
        Wizard.pickTime(driver, "rl_choose_start_time", "2031", "6", "1", "7");
        Wizard.pickTime(driver, "rl_choose_end_time", "2031", "6", "3", "19");
        // tv_last_step saves the draft and closes step two. Since it was opened alone, no activity
        // is left.
        driver.type("et_request_deep_value", "30").click("tv_last_step");
        assertNull(driver.top());

        // Opening step two again restores every field from the draft, even though the order passed
        // in is new.
        Wizard.open(driver, HomeworkSentSingleTwoActivity.class, "machineApplyInfoDto", Wizard.plannedOrder());
        assertEquals("玉米", driver.text("tv_crop_types"));
        assertEquals("收获", driver.text("tv_work_types"));
        assertEquals("玉米收获", driver.text("tv_work_child_type"));
        assertEquals("2031-06-01 07:00", driver.text("tv_work_start_time"));
        assertEquals("2031-06-03 19:00", driver.text("tv_work_end_time"));
        assertEquals("30", driver.text("et_request_deep_value"));
        driver.click("tv_next_step");
        assertEquals("HomeworkSentSingleThreeActivity", screen());
        MachineApplyInfoDto order = Wizard.order(driver.top());
        // The restored picks still carry their ids: crop 3, the job type's 4 as ptLandOperId, and
        // the subtype's 42 as landOperId.
        assertEquals("3", order.getCropsType());
        assertEquals("4", order.getPtLandOperId());
        assertEquals("42", order.getLandOperId());
        assertEquals("2031-06-03 19:00", order.getEndTime());
    }

    @Test
    public void stepThreeUploadsEachPhotoThenSendsTheOrderWithThem() throws Exception {
        driver = Wizard.signedIn("13800000004");
        shadowOf(driver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Wizard.open(driver, HomeworkSentSingleThreeActivity.class, "machineApplyInfoDto", Wizard.plannedOrder());
        // Picking a machinist also brings that machinist's plate into the order.
        driver.click("rl_choose_machinist").click("孙师傅");
        // Each iv_add takes one photo, so two taps make the count 2.
        driver.click("iv_add").click("iv_add");
        assertEquals("2", driver.text("tv_add_number"));

        // Submit uploads both photos, then sends the order and closes the wizard.
        driver.click("tv_next_step");
        assertNull(driver.top());
        JsonObject order = lastOrder();
        JsonArray pics = order.getAsJsonArray("pics");
        assertEquals(2, pics.size());
        JsonObject files = driver.backend.data.getAsJsonObject("ossFiles");
        // Every key in the order's pics must be among the backend's stored files, so the order
        // names only photos that were really uploaded.
        for (JsonElement key : pics) {
            assertTrue(key + " uploaded", files.has(key.getAsString()));
        }
        assertEquals("1006", order.get("macUserId").getAsString());
        assertEquals("豫A·24680", order.get("plateNumber").getAsString());
    }

    @Test
    public void leavingTheWizardMidwayAsksFirstThenDropsTheDraft() throws Exception {
        driver = Wizard.signedIn("13800000004").launch();
        // Step one gets a plot, then step two gets only a crop and a depth.
        driver.click("iv_create_task").click("rl_choose_plot").click("张庄北片").click("tv_ensure").click("tv_next_step");
        driver.click("rl_choose_crop_types").click("小麦").type("et_request_deep_value", "25").click("tv_next_step");
        // without job type and times step two goes nowhere; "previous" keeps the draft for the way back
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        // tv_last_step saves the draft, and next step reopens step two from it, with the crop
        // still in it.
        driver.click("tv_last_step").click("tv_next_step");
        assertEquals("HomeworkSentSingleTwoActivity", screen());
        assertTrue(Wizard.prefs(driver).getString("CREATE_TASK_CACHE", "").contains("小麦"));

        // Back asks before leaving, and cancel keeps the wizard open.
        driver.back();
        assertEquals("确认退出吗？", driver.text("tv_dialog_title"));
        driver.click("tv_dialog_cancel");
        assertEquals("HomeworkSentSingleTwoActivity", screen());

        // The header back, confirmed with OK, leaves to MainActivity and removes the draft.
        driver.click("iv_back_head").click("tv_dialog_ok");
        assertEquals("MainActivity", screen());
        assertNull(Wizard.prefs(driver).getString("CREATE_TASK_CACHE", null));
    }
}
