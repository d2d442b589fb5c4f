/*
 * Robolectric tests that walk the driver certification flow through an AppDriver, which clicks and
 * types by view id or by visible text. Each test gets a new driver in setUp and stops it in
 * tearDown. The tests reach the flow in one of two ways: they open the hub with a phone number and
 * click rl_driver_auth, or they start a step's activity directly after Cert.launch. They then
 * check the screen shown, field texts and hints, toasts, the saved record in "driverRecords" and
 * the list of uploads.
 */
package com.privevex.machine.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;
import com.privevex.machine.activity.DriverCertification2Activity;
import com.privevex.machine.activity.DriverCertificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 机手认证 in three steps: identity, machine, terminals; then its rules. */
@RunWith(RobolectricTestRunner.class)
public class DriverCertificationTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test's assertion fails, so each driver is stopped.
        driver.stop();
    }

    /** Identity with both ID card photos, a new machine from the catalogue with its two photos, no terminal. */
    @Test
    public void anUncertifiedUserCertifiesAsDriver() {
        // This user starts out uncertified, as the "未认证" state asserted next shows.
        Cert.openHub(driver, "13800000000");
        assertEquals("未认证", driver.text("tv_driver_state"));
        driver.click("rl_driver_auth")
                .type("et_name", "测试员").type("et_idcard", "410122198001011235")
                .click("rl_choose_address").click("河南省").click("确定").type("et_address_detail", "官渡镇1号")
                .click("iv_upload_idcard_positive").click("iv_upload_idcard_reverse").click("tv_submit")
                .type("et_vin", "LNEW12345678").click("tv_check").type("et_car_num", "豫A·00001")
                .click("rl_car_type").click("耕整地机械").click("耕地机械").click("旋耕机").click("tv_btn")
                .click("rl_car_info").click("1GQN-160旋耕机").click("tv_header_right")
                .click("iv_card_pic").click("iv_front").click("tv_submit");
        // Submitting the machine photos opens the third (terminal) step, which is submitted with
        // no terminal and its dialog confirmed.
        assertEquals("DriverCertification3Activity", Cert.screen(driver));
        driver.click("tv_submit").click("tv_dialog_ok");
        assertEquals("SubmitCertificationActivity", Cert.screen(driver));

        driver.click("tv_i_know");
        assertEquals("审核中", driver.text("tv_driver_state"));
        // The submitted record is read back under key "1002", and the uploads list is in the order
        // the photos were taken.
        JsonObject record = Cert.record(driver, "driverRecords", "1002");
        List<String> uploads = Cert.uploads(driver);
        // There are four uploads: the two ID card photos at indices 0 and 1, then the two machine
        // photos at 2 and 3.
        assertEquals(4, uploads.size());
        assertEquals("测试员", record.get("userName").getAsString());
        // The cityCode comes from the address picked with 河南省 and 确定, not from any typed text.
        assertEquals("410100", record.get("cityCode").getAsString());
        assertEquals(uploads.get(0), record.get("idCardPic1").getAsString());
        assertEquals(uploads.get(1), record.get("idCardPic2").getAsString());
        // the nameplate was taken first, then the front
        assertEquals(uploads.get(2), record.get("machineNameplatePic").getAsString());
        assertEquals(uploads.get(3), record.get("machineFrontPic").getAsString());
        // The class id follows from the picked chain 耕整地机械/耕地机械/旋耕机.
        assertEquals("112", record.get("machineClassId").getAsString());
        assertEquals("1GQN-160旋耕机", record.get("machineName").getAsString());
        // The driving mode is never entered in this test, so it comes with the catalogue item
        // 1GQN-160旋耕机.
        assertEquals("四轮驱动", record.get("drivingMode").getAsString());
        // With no terminal given at step three, the record has no tboxTerDevice key at all, not
        // even an empty one.
        assertFalse(record.has("tboxTerDevice"));
    }

    @Test
    public void leavingAStepReturnsToTheOpenHubAndBackFromItToMine() {
        Cert.openHub(driver, "13800000000");
        // iv_back asks before leaving step one; 退出 confirms it and returns to the hub.
        driver.click("rl_driver_auth").click("iv_back").click("退出");
        assertEquals("InformationAuthenticationActivity", Cert.screen(driver));
        // Going back from the hub lands on MainActivity, where the rl_go_auth entry shows again.
        driver.back();
        assertEquals("MainActivity", Cert.screen(driver));
        assertTrue(driver.shows("rl_go_auth"));
    }

    /** A known VIN fills in the machine and its terminal; the step's draft comes back after 上一步. */
    @Test
    public void aKnownVinFillsInTheMachineAndTheDraftComesBack() {
        Cert.openHub(driver, "13800000001");
        // a certified farmer: the farmer's details are taken over
        driver.click("rl_driver_auth").click("tv_dialog_ok");
        assertEquals("张建国", driver.text("et_name"));
        // The VIN is already known, so the check fills in the plate and machine and locks
        // et_car_num against edits.
        driver.click("tv_submit").type("et_vin", "LVHRU1234N5001001").click("tv_check");
        assertEquals("豫A·12345", driver.text("et_car_num"));
        assertFalse(driver.find("et_car_num").isEnabled());
        assertEquals("东方红/1GQN-200", driver.text("tv_car_info"));

        // tv_before goes back to step one and tv_submit comes forward again; step two's VIN and
        // category must come back rather than be cleared.
        driver.click("tv_before").click("tv_submit");
        assertEquals("DriverCertification2Activity", Cert.screen(driver));
        assertEquals("LVHRU1234N5001001", driver.text("et_vin"));
        assertEquals("耕整地机械/耕地机械/旋耕机", driver.text("tv_car_type"));

        driver.click("tv_submit");
        // The terminal id is filled in from the known VIN's machine.
        assertEquals("TB001001", driver.text("et_car_id"));
        driver.click("tv_submit");
        JsonObject record = Cert.record(driver, "driverRecords", "1001");
        // No photo was taken in this test, so the record keeps the seeded picture names.
        assertEquals("seed-idcard-front-2001.jpg", record.get("idCardPic1").getAsString());
        assertEquals("seed-machine-front-5001.jpg", record.get("machineFrontPic").getAsString());
        assertEquals("seed-machine-plate-5001.jpg", record.get("machineNameplatePic").getAsString());
        assertEquals("A004", record.getAsJsonObject("tboxTerDevice").get("deviceType").getAsString());
    }

    @Test
    public void theFirstStepWantsANameAndAValidIdNumber() {
        Cert.launch(driver, "13800000000", true);
        driver.start(new Intent(driver.app(), DriverCertificationActivity.class), -1).settle();
        driver.click("tv_submit");
        // Each submit shows one hint at a time: first the name, then the ID number.
        assertEquals("*姓名不能为空", driver.text("tv_name_hint"));

        driver.type("et_name", "测试员").click("tv_submit");
        assertFalse(driver.shows("tv_name_hint"));
        assertEquals("*身份证号不能为空", driver.text("tv_idcard_hint"));

        // This number differs from the valid one used elsewhere only in its last, check digit, so
        // it fails validation and the step stays open.
        driver.type("et_idcard", "410122198001011234").click("tv_submit");
        assertEquals("*请输入合法身份证号", driver.text("tv_idcard_hint"));
        assertEquals("DriverCertificationActivity", Cert.screen(driver));
    }

    /** A search pick is dropped with its text: confirm waits for a pick in the catalogue list. */
    @Test
    public void clearingTheSearchHidesConfirmUntilTheListHasAPick() {
        Cert.launch(driver, "13800000000", true);
        // param1 carries step one's data as JSON; "{}" gives an empty object.
        driver.start(new Intent(driver.app(), DriverCertification2Activity.class).putExtra("param1", "{}"), -1).settle();
        driver.type("et_vin", "LNEW12345678").click("tv_check")
                .click("rl_car_type").click("耕整地机械").click("耕地机械").click("旋耕机").click("tv_btn")
                .click("rl_car_info").type("et_search", "东方红").click("1GQN-160旋耕机");
        assertTrue(driver.shows("tv_header_right"));
        // Clearing the search text drops the pick made among its results, so confirm hides until
        // the full list has a pick.
        driver.type("et_search", "");
        assertFalse(driver.shows("tv_header_right"));

        driver.click("1GQN-160旋耕机").click("tv_header_right");
        assertEquals("DriverCertification2Activity", Cert.screen(driver));
        assertFalse(driver.text("tv_car_info").isEmpty());
    }

    /** Reopened, the category picker lists each root once; a new root drops the old subcategory's items and pick. */
    @Test
    public void theCategoryPickerListsRootsOnceAndANewRootDropsTheOldItems() {
        Cert.launch(driver, "13800000000", true);
        driver.start(new Intent(driver.app(), DriverCertification2Activity.class).putExtra("param1", "{}"), -1).settle();
        driver.type("et_vin", "LNEW12345678").click("tv_check")
                .click("rl_car_type").click("iv_close").click("rl_car_type");
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts the matches;
        // "a耕b耕c" gives 3 pieces, that is 2 matches. Here the root must appear exactly once after
        // closing and reopening.
        assertEquals(1, driver.describe().split("耕整地机械", -1).length - 1);

        // Switching to another root through the 大类 and 品目 tabs must drop 旋耕机 from the list and
        // hide tv_btn, since no item is picked any more.
        driver.click("耕整地机械").click("耕地机械").click("旋耕机").click("大类").click("收获机械").click("品目");
        assertFalse(driver.describe().contains("旋耕机"));
        assertFalse(driver.shows("tv_btn"));

        // the system recreates the screen with the picker open
        driver.recreate();
        assertEquals("DriverCertification2Activity", Cert.screen(driver));
    }

    /** Too short a VIN is not checked; an unchecked one, or one whose check failed, stops the step. */
    @Test
    public void anInvalidOrUncheckedVinStopsTheSecondStep() {
        Cert.launch(driver, "13800000000", true);
        driver.start(new Intent(driver.app(), DriverCertification2Activity.class).putExtra("param1", "{}"), -1).settle();
        // "LV12345" has 7 characters, below the 8 in the hint, so no check runs and no device info
        // shows.
        driver.type("et_vin", "LV12345").click("tv_check");
        assertEquals("*8-20字符内,纯数字/字母+数字", driver.text("tv_vin_hint"));
        assertFalse(driver.shows("ll_device_info"));

        // A VIN of valid length that was never checked still blocks submit.
        driver.type("et_vin", "LNEW12345678").click("tv_submit");
        assertEquals("*请点击校验", driver.text("tv_vin_hint"));

        // The check request to this endpoint fails, so the VIN counts as unchecked and the same
        // hint stays.
        driver.backend.fail("/user-peasant-validvin");
        driver.click("tv_check").click("tv_submit");
        assertFalse(driver.shows("ll_device_info"));
        assertEquals("*请点击校验", driver.text("tv_vin_hint"));
        assertEquals("DriverCertification2Activity", Cert.screen(driver));
    }

    @Test
    public void aFailedUploadLeavesThePhotoToTakeAgain() {
        Cert.launch(driver, "13800000000", true);
        driver.start(new Intent(driver.app(), DriverCertificationActivity.class), -1).settle();
        driver.type("et_name", "测试员").type("et_idcard", "410122198001011235")
                .click("rl_choose_address").click("确定").type("et_address_detail", "官渡镇1号");
        // While the upload endpoint fails, the taken photo is not kept, so submit reports the
        // front photo as missing and nothing is uploaded.
        driver.backend.fail("/api/v1/buckets");
        driver.click("iv_upload_idcard_positive").click("tv_submit");
        assertEquals("未上传身份证正面照", Cert.toast());
        assertTrue(Cert.uploads(driver).isEmpty());

        // After recovery the retaken front photo uploads once, and the next missing item is the
        // back photo.
        driver.backend.recover();
        driver.click("iv_upload_idcard_positive").click("tv_submit");
        assertEquals("未上传身份证背面照", Cert.toast());
        assertEquals(1, Cert.uploads(driver).size());
        assertEquals("DriverCertificationActivity", Cert.screen(driver));
    }
}
