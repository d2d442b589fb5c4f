/*
 * Opens the certification hub from 我的 for seeded users in each state, and checks the labels and
 * the screen each row leads to. The state is chosen by phone, as the backend's records give it:
 * 13800000003 is certified for both roles, 13800000006 is rejected for both, and 13800000007 is
 * under review for both.
 */
package com.privevex.machine.cert;

import static org.junit.Assert.assertEquals;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 身份认证 from 我的: each certification's state, and where it leads for that state (statuses as in
 * the app's audits: 0 rejected, 1 certified, 2 under review, 3 not certified).
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationHubTest {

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
    public void aCertifiedUserOpensTheDriverResultAndTheFarmerDetails() {
        // Only the 我的 tab is opened first, so the hub row's own label is checked before entering
        // the hub.
        Cert.launch(driver, "13800000003", true).click("tab5");
        assertEquals("查看详情", driver.text("tv_state"));
        driver.click("rl_go_auth");
        assertEquals("已认证", driver.text("tv_driver_state"));
        assertEquals("已认证", driver.text("tv_farmer_state"));

        driver.click("rl_driver_auth");
        assertEquals("DriverCertificationResultActivity", Cert.screen(driver));
        assertEquals("LVHRU1234N5001001", driver.text("tv_vim"));

        // back returns the driver, so the farmer row is clicked on the hub once the result screen
        // has closed.
        driver.back().click("rl_farmer_auth");
        assertEquals("FarmersCertificationDetailsActivity", Cert.screen(driver));
        assertEquals("城关镇王楼村3号", driver.text("tv_detail_address"));
    }

    @Test
    public void rejectedCertificationsReopenFilledInWithTheirRemarks() {
        Cert.openHub(driver, "13800000006");
        assertEquals("已驳回", driver.text("tv_driver_state"));
        assertEquals("已驳回", driver.text("tv_farmer_state"));

        driver.click("rl_driver_auth");
        assertEquals("DriverCertificationActivity", Cert.screen(driver));
        assertEquals("农机铭牌照与VIN号不符", driver.text("tv_refuse"));
        // A rejected driver form reopens with its earlier values, such as the ID number, and with
        // the rejection remark.
        assertEquals("410122198503153452", driver.text("et_idcard"));

        // 退出 goes back to the hub
        driver.back().click("tv_dialog_cancel").click("rl_farmer_auth");
        assertEquals("FarmersCertificationModifyActivity", Cert.screen(driver));
        assertEquals("身份证照片不清晰，请重新上传", driver.text("tv_fefuse"));
        assertEquals("陈家农场", driver.text("et_name"));
    }

    @Test
    public void underReviewOnlyTellsTheUserToWait() {
        Cert.openHub(driver, "13800000007");
        assertEquals("审核中", driver.text("tv_driver_state"));
        assertEquals("审核中", driver.text("tv_farmer_state"));

        driver.click("rl_driver_auth");
        assertEquals("InformationAuthenticationActivity", Cert.screen(driver));
        // Under review, tapping a row keeps the hub and shows a dialog. tv_dialog_ok dismisses it
        // before the farmer row is tried.
        assertEquals("机手认证信息正在审核中，请耐心等待", driver.text("tv_dialog_content"));
        driver.click("tv_dialog_ok").click("rl_farmer_auth");
        assertEquals("农户认证信息正在审核中，请耐心等待", driver.text("tv_dialog_content"));
    }
}
