/*
 * Runs farmer certification through the real form with a new AppDriver per test, checking the
 * hub's state text and the peasant record stored on the backend. A new user's record has no known
 * id, so that test first reads custId from Cert.status. The takeover and rejection tests use
 * record ids seeded for their accounts. The rule test signs in with Cert.launch and starts
 * FarmersCertificationActivity directly, skipping the hub.
 */
package com.privevex.machine.cert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;
import com.privevex.machine.activity.FarmersCertificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** 农户认证: a new one, one taken over from the driver's, a rejected one corrected; the form's rules. */
@RunWith(RobolectricTestRunner.class)
public class FarmerCertificationTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void anUncertifiedUserCertifiesAsFarmer() {
        Cert.openHub(driver, "13800000000");
        // One form holds everything: the farm name, region, address detail, real name, ID number
        // and both ID card photos, all sent by a single submit.
        driver.click("rl_farmer_auth").type("et_name", "测试农场")
                .click("rl_choose_address").click("河南省").click("确定").type("et_address_details", "官渡镇2号")
                .type("et_real_name", "测试员").type("et_idcard", "410122198001011235")
                .click("iv_upload_idcard_positive").click("iv_upload_idcard_reverse").click("tv_submit");
        assertEquals("SubmitCertificationActivity", Cert.screen(driver));

        driver.click("tv_i_know");
        assertEquals("审核中", driver.text("tv_farmer_state"));
        // The record is found through the custId in the account's status, because a new record's
        // id is not fixed.
        JsonObject state = Cert.status(driver, "13800000000");
        JsonObject record = Cert.record(driver, "peasantRecords", state.get("custId").getAsString());
        List<String> uploads = Cert.uploads(driver);
        assertEquals("测试农场", record.get("custName").getAsString());
        assertEquals("410100", record.get("cityCode").getAsString());
        // The manager phone is filled from the signed-in account's number, not typed.
        assertEquals("13800000000", record.get("custManagerTel").getAsString());
        assertEquals(uploads.get(0), record.get("idCardPic1").getAsString());
        assertEquals(uploads.get(1), record.get("idCardPic2").getAsString());
    }

    @Test
    public void aCertifiedDriversDetailsAreTakenOver() {
        Cert.openHub(driver, "13800000002");
        // This account's driver certification is approved, so confirming the dialog fills the real
        // name and ID number from it.
        driver.click("rl_farmer_auth").click("tv_dialog_ok");
        assertEquals("李师傅", driver.text("et_real_name"));
        assertEquals("410122198807074323", driver.text("et_idcard"));

        driver.type("et_name", "李家农场").click("tv_submit");
        JsonObject record = Cert.record(driver, "peasantRecords", "2003");
        assertEquals("李家农场", record.get("custName").getAsString());
        // The photo key and district code come over from the driver's record; no photo was taken
        // here.
        assertEquals("seed-idcard-front-1003.jpg", record.get("idCardPic1").getAsString());
        assertEquals("410122", record.get("distCode").getAsString());
    }

    /** The rejection remark is shown; a photo taken again replaces its key, the other keeps its own. */
    @Test
    public void aRejectedCertificationIsCorrected() {
        Cert.openHub(driver, "13800000006");
        driver.click("rl_farmer_auth");
        // A rejected record reopens the form with the rejection remark shown in tv_fefuse.
        assertEquals("身份证照片不清晰，请重新上传", driver.text("tv_fefuse"));

        // Only the address and the front photo are changed, and submit goes straight to the result
        // screen.
        driver.type("et_address_details", "刘集镇陈庄村8号").click("iv_upload_idcard_positive").click("tv_submit")
                .click("tv_i_know");
        assertEquals("审核中", driver.text("tv_farmer_state"));
        JsonObject record = Cert.record(driver, "peasantRecords", "2008");
        assertEquals("刘集镇陈庄村8号", record.get("address").getAsString());
        assertEquals(Cert.uploads(driver).get(0), record.get("idCardPic1").getAsString());
        assertEquals("seed-idcard-back-2008.jpg", record.get("idCardPic2").getAsString());
        // The resubmitted record keeps its remark field but sets it to JSON null.
        assertTrue(record.get("remark").isJsonNull());
    }

    @Test
    public void theFormWantsANameAndAnIdNumber() {
        Cert.launch(driver, "13800000000", true);
        driver.start(new Intent(driver.app(), FarmersCertificationActivity.class), -1).settle();
        driver.click("tv_submit");
        // With the form empty, the name is the first check to fail.
        assertEquals("*名称不能为空", driver.text("tv_name_notice"));

        driver.type("et_name", "测试农场").click("rl_choose_address").click("确定")
                .type("et_address_details", "官渡镇2号").type("et_real_name", "测试员").click("tv_submit");
        // With everything but the ID number filled in, only the ID hint shows and the form stays
        // open.
        assertEquals("*身份证号不能为空", driver.text("tv_idcard_notice"));
        assertEquals("FarmersCertificationActivity", Cert.screen(driver));
    }
}
