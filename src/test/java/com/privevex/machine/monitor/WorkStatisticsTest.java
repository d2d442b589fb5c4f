/*
 * Reads the statistics tab's figures for the user's orders by state and for the work done in the
 * chosen period. open() signs in and shows the tab, which starts on the month. choose() opens the
 * period picker and taps an entry by its view id. Each period is fetched with its own request, so
 * a test can fail just one period's request by path.
 */
package com.privevex.machine.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privevex.machine.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The work statistics tab: the signed-in user's work orders counted by state, and the work done on
 * them in the period chosen. The stand-in's "today" is 2024-05-08 (machinery.json statisticsDate);
 * the figures are those of the user's seed work orders, the ones its home lists show (workorders.json,
 * and the cooperative's April orders in machinery.json), dated in that day, week, month and year.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkStatisticsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
    }

    private void open(String phone) {
        SignedIn.launch(driver, phone);
        driver.click("tab2");
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void choose(String period) {
        driver.click("tv_time_screening");
        driver.click(period);
    }

    @Test
    public void showsTheOrdersByStateAndThisMonthsWork() {
        open("13800000001");
        assertEquals("张建国", driver.text("tv_name"));
        // The same 2 / 2 / 1 split the home tabs show for this user.
        assertEquals("2", driver.text("tv_working_number"));
        assertEquals("2", driver.text("tv_not_start_number"));
        assertEquals("1", driver.text("tv_completed_number"));
        assertEquals("本月", driver.text("tv_time_screening"));
        // The month's area, time and range; the other periods below are compared on area only.
        assertEquals("32.5", driver.text("tv_operating_area"));
        assertEquals("7.3", driver.text("tv_operating_time"));
        assertEquals("26.0", driver.text("tv_operating_range"));
    }

    @Test
    public void eachPeriodShowsTheWorkDoneInIt() {
        open("13800000001");
        choose("tv_today");
        assertEquals("今日", driver.text("tv_time_screening"));
        assertEquals("22.5", driver.text("tv_operating_area"));

        choose("tv_the_this_year");
        assertEquals("本年", driver.text("tv_time_screening"));
        assertEquals("48.9", driver.text("tv_operating_area"));
        // The year choice requests the statistics path ending in /4.
        assertTrue(driver.backend.calls().toString().contains("work-task-statistics-info/4"));
    }

    @Test
    public void aCooperativeSeesItsOwnOrdersAndWork() {
        open("13800000004");
        assertEquals("赵社长", driver.text("tv_name"));
        assertEquals("1", driver.text("tv_working_number"));
        assertEquals("0", driver.text("tv_not_start_number"));
        assertEquals("14", driver.text("tv_completed_number"));
        // Nothing this month, while the year below includes the cooperative's April orders.
        assertEquals("0.0", driver.text("tv_operating_area"));

        choose("tv_the_this_year");
        assertEquals("883.2", driver.text("tv_operating_area"));
    }

    @Test
    public void aFailedRequestSaysSoAndKeepsTheFiguresShown() {
        open("13800000001");
        // Failed after the month has loaded, and only for the path the today choice requests, so
        // the month figures stay on screen.
        driver.backend.fail("work-task-statistics-info/1");
        choose("tv_today");
        assertTrue(driver.describe().contains("请求数据失败，请选择重试"));
        assertEquals("32.5", driver.text("tv_operating_area"));
    }
}
