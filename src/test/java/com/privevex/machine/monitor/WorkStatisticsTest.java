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
 * The work statistics tab: the work orders counted by state, and the work done in the period
 * chosen. The stand-in's "today" is 2024-05-08 (machinery.json statisticsDate); the figures are
 * those of the seed work orders (workorders.json, and the cooperative's April orders in
 * machinery.json) dated in that day, week, month and year.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkStatisticsTest {

    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        SignedIn.launch(driver, "13800000004");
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
        assertEquals("赵社长", driver.text("tv_name"));
        assertEquals("3", driver.text("tv_working_number"));
        assertEquals("3", driver.text("tv_not_start_number"));
        assertEquals("15", driver.text("tv_completed_number"));
        assertEquals("本月", driver.text("tv_time_screening"));
        assertEquals("32.5", driver.text("tv_operating_area"));
        assertEquals("7.3", driver.text("tv_operating_time"));
        assertEquals("26.0", driver.text("tv_operating_range"));
    }

    @Test
    public void eachPeriodShowsTheWorkDoneInIt() {
        choose("tv_today");
        assertEquals("今日", driver.text("tv_time_screening"));
        assertEquals("22.5", driver.text("tv_operating_area"));

        choose("tv_the_this_year");
        assertEquals("本年", driver.text("tv_time_screening"));
        assertEquals("932.1", driver.text("tv_operating_area"));
        assertTrue(driver.backend.calls().toString().contains("work-task-statistics-info/4"));
    }

    @Test
    public void aFailedRequestSaysSoAndKeepsTheFiguresShown() {
        driver.backend.fail("work-task-statistics-info/1");
        choose("tv_today");
        assertTrue(driver.describe().contains("请求数据失败，请选择重试"));
        assertEquals("32.5", driver.text("tv_operating_area"));
    }
}
