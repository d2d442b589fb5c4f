/*
 * Opens the certified driver's result from the hub and completes a T-Box terminal through the
 * header action. It then checks what the backend stored: the record is read back from
 * driverRecords by id, and the user's certStatus must move to 2, under review.
 */
package com.privevex.machine.cert;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A certified driver's record, and its terminals completed from it (完善信息). */
@RunWith(RobolectricTestRunner.class)
public class DriverCertificationResultTest {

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
    public void aDriverWithoutTerminalsCompletesTheTBoxFromHisResult() {
        Cert.openHub(driver, "13800000003");
        driver.click("rl_driver_auth");
        assertEquals("王大勇", driver.text("tv_name"));
        assertEquals("完善信息", driver.text("tv_header_right"));

        // The chained AppDriver calls pick T-Box, fill its number, choose a type from the list,
        // fill model and SIM, and submit.
        driver.click("tv_header_right").click("tb_t_box").type("et_car_id", "TB12345678")
                .click("rl_car_type").click("tv_04").type("et_car_type_num", "DC-T400").type("et_sim", "14400000001")
                .click("tv_submit");
        assertEquals("SubmitCertificationActivity", Cert.screen(driver));
        JsonObject record = Cert.record(driver, "driverRecords", "1004");
        JsonObject tbox = record.getAsJsonObject("tboxTerDevice");
        assertEquals("TB12345678", tbox.get("deviceNumber").getAsString());
        // Choosing tv_04 is stored as device type A004, and the VIN keeps the value already
        // certified.
        assertEquals("A004", tbox.get("deviceType").getAsString());
        assertEquals("14400000001", tbox.get("simNumber").getAsString());
        assertEquals("LVHRU1234N5001001", record.get("vinNumber").getAsString());
        assertEquals("2", Cert.status(driver, "13800000003").get("userStatus").getAsString());
    }
}
