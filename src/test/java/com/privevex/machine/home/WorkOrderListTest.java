package com.privevex.machine.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privevex.machine.AppDriver;
import com.privevex.machine.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

/**
 * The home lists by status with their paging, refresh, new-orders count, the
 * job-type and time filters, the role's prompt and the no-network message.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderListTest {

    private static final String FARMER = "13800000001";

    private AppDriver driver;

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Found by its id name; the paging and refresh tests read isLoading and isRefreshing from it
     * after each drag to check that the spinner was ended.
     */
    private SmartRefreshLayout refreshLayout() {
        return (SmartRefreshLayout) driver.find("mycar_smrefresh");
    }

    @Test
    public void homeOpensOnNotStartedWithTheNewOrdersCountAndEachTabListsItsOrders() throws Exception {
        driver = Session.signedIn(FARMER);
        assertTrue(driver.shows("iv_create_task"));
        // The result of find is not used; the call serves as the check that the new-orders notice
        // text is on screen.
        driver.find("新增了2条作业派单");
        // Rows come newest first, so 0002 is listed above 0001.
        assertEquals(Arrays.asList("P202405020002 未开始", "P202405010001 未开始"), Session.rows(driver));

        driver.click("作业中");
        assertEquals(Arrays.asList("P202405040004 作业中", "P202405030003 作业中"), Session.rows(driver));
        driver.click("已完成");
        assertEquals(Collections.singletonList("P202404100008 已完成"), Session.rows(driver));
        driver.click("全部");
        // All five seed orders: 2 not started + 2 in progress + 1 completed.
        assertEquals(5, Session.rows(driver).size());
    }

    @Test
    public void anOrderStartedOnAnotherTabShowsItsNewStatusOnAll() throws Exception {
        driver = Session.signedIn("13800000003");
        driver.click("startButton");
        driver.click("tvOk");
        // the app jumps to 作业中, two tabs from 全部, which is kept and reloaded out of sight
        driver.click("全部");
        // Reads the first laid-out row's own views rather than going through Session.rows, so the
        // test sees exactly what the reloaded all tab renders.
        View row = ((RecyclerView) driver.find("rlv_content")).getChildAt(0);
        assertEquals("P202405060009 作业中", ((TextView) row.findViewById(R.id.applyNumberText)).getText() + " "
                + ((TextView) row.findViewById(R.id.statusText)).getText());
    }

    @Test
    public void loadMoreAppendsTheNextPageOf15AndEndsAlsoWhenNothingIsLeft() throws Exception {
        // Not launched yet, so the seed can be extended before the first load.
        driver = Session.prepare(FARMER);
        JsonArray orders = driver.backend.data.getAsJsonArray("workOrders");
        // Sixteen copies, i = 10..25, dated 08:10 to 08:25 on a June day, so they sort above both
        // May seed orders; the not-started tab then holds 16 + 2 = 18 orders.
        for (int i = 10; i < 26; i++) {
            // A deep copy, so each added order has its own id and number; adding the same object
            // 16 times would leave one shared record.
            JsonObject copy = Session.order(driver, "202405020002").deepCopy();
            copy.addProperty("applyId", "2024060100" + i);
            copy.addProperty("applyNumber", "P2024060100" + i);
            copy.addProperty("applyTime", "2024-06-01 08:" + i + ":00");
            orders.add(copy);
        }
        driver.launch();
        // The first page holds 15 of the 18.
        assertEquals(15, Session.rows(driver).size());

        // A negative distance pulls up to load more; the large value makes sure the footer is
        // reached.
        driver.drag("mycar_smrefresh", -20000);
        assertEquals(18, Session.rows(driver).size());
        // Index 17 is the last of the 18 rows, the oldest seed order, so the second page of 3 was
        // appended rather than replacing the list.
        assertEquals("P202405010001 未开始", Session.rows(driver).get(17));
        assertFalse(refreshLayout().isLoading());

        // the next page is empty: loading ends and the rows stay
        driver.drag("mycar_smrefresh", -2000);
        // Loading must also end when the page comes back with nothing, or the footer would spin
        // forever.
        assertFalse(refreshLayout().isLoading());
        assertEquals(18, Session.rows(driver).size());
    }

    @Test
    public void aFailedRefreshEndsAndTheNextPullLoadsTheListAgain() throws Exception {
        driver = Session.signedIn(FARMER);
        // Only the count request fails, yet the test expects the list to stay empty after the
        // pull.
        driver.backend.fail("get-count");
        driver.drag("mycar_smrefresh", 800);
        assertFalse(refreshLayout().isRefreshing());
        assertTrue(Session.rows(driver).isEmpty());

        driver.backend.recover();
        // A positive distance pulls down to refresh.
        driver.drag("mycar_smrefresh", 800);
        assertFalse(refreshLayout().isRefreshing());
        assertEquals(2, Session.rows(driver).size());
        // the orders were seen with the first load
        driver.find("没有新的作业单");
    }

    @Test
    public void jobTypeFilterGetsTheTreeOnTheFirstStartAndNarrowsEveryTab() throws Exception {
        driver = Session.signedIn(FARMER);
        // The job-type tree request is made at startup, before the filter is ever opened.
        assertTrue(driver.backend.calls().toString().contains("/tbLandoperinfo/landoper-type"));

        driver.click("ll_filtrate");
        // Filter entries are tapped by their label; tv_confirm applies the choice.
        driver.click("耕地");
        driver.click("tv_confirm");
        // Only the order of that job type remains, and the same filter still holds on the next
        // tab.
        assertEquals(Collections.singletonList("P202405010001 未开始"), Session.rows(driver));
        driver.click("作业中");
        assertEquals(Collections.singletonList("P202405040004 作业中"), Session.rows(driver));

        // the sub-type 深翻 of 耕地: the paused 旋耕 order goes too
        driver.click("ll_filtrate");
        driver.click("深翻");
        driver.click("tv_confirm");
        assertTrue(Session.rows(driver).isEmpty());

        driver.click("ll_filtrate");
        // Reset clears the filter and brings back both not-started orders.
        driver.click("tv_reset");
        assertEquals(2, Session.rows(driver).size());
    }

    @Test
    public void timeFilterKeepsTheOrdersOfTheChosenDaysWholeDaysIncluded() throws Exception {
        driver = Session.prepare(FARMER);
        // The date is taken from the device clock, so the order lands in the month the calendar
        // opens on.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonObject order = Session.order(driver, "202405010001");
        // Times late in the day check that the chosen day counts up to its end, not just up to
        // midnight at its start.
        order.addProperty("beginTime", today + " 23:30");
        order.addProperty("endTime", today + " 23:50");
        driver.launch();

        driver.click("ll_time");
        View calendar = driver.find("month_calendar");
        // Two taps on the same cell make a range that both starts and ends today.
        tapToday(calendar);
        tapToday(calendar);
        driver.click("tv_confirm");
        assertEquals(Collections.singletonList("P202405010001 未开始"), Session.rows(driver));

        driver.click("ll_time");
        driver.click("tv_reset");
        assertEquals(2, Session.rows(driver).size());
    }

    /** Taps today's cell of the month grid the calendar draws (title and week rows above it). */
    private void tapToday(View calendar) {
        // The grid is taken as six rows of w/7 under a header of height rest, with its top placed
        // at rest/1.5 + rest/2.5. For w = 700 and h = 800: w / 7 * 6 = 600, rest = 200, gridTop ≈
        // 213.3 and cell = 100.
        int w = calendar.getWidth();
        int h = calendar.getHeight();
        float rest = h - w / 7 * 6;
        float gridTop = rest / 1.5f + rest / 2.5f;
        float cell = Math.min(w, h) / 7f;
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Cells start on Sunday (DAY_OF_WEEK 1), so day 1 of a month that starts on Sunday is
        // index 0. If the 1st is a Wednesday (4), day 15 gives index 17: column 3, row 2, which is
        // x = 350, y ≈ 463.3 with the numbers above.
        int index = day + c.get(Calendar.DAY_OF_WEEK) - 2;
        float x = (index % 7 + 0.5f) * cell;
        float y = gridTop + (index / 7 + 0.5f) * cell;
        // DOWN and UP share the same time and point, so the view reads them as one tap; each event
        // is recycled to its pool after dispatch.
        long at = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(at, at, action, x, y, 0);
            calendar.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets the screen handle the selection before the next tap.
        driver.settle();
    }

    @Test
    public void anUncertifiedUserIsAskedToGetCertifiedInsteadOfAList() throws Exception {
        driver = Session.signedIn("13800000000");
        assertEquals("请先进行身份认证", driver.text("tv_content"));
        assertFalse(driver.shows("rlv_content"));
        assertFalse(driver.shows("iv_create_task"));

        driver.click("tv_not_authintication");
        // The certify link opens the authentication screen on top.
        assertEquals("InformationAuthenticationActivity", driver.top().getClass().getSimpleName());
    }

    @Test
    public void withoutNetworkATabOpenedSaysTheConnectionFailed() throws Exception {
        driver = Session.signedIn(FARMER);
        ConnectivityManager connectivity = (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's shadow marks both mobile and Wi-Fi as disconnected; the broadcast then
        // tells any listening receiver of the change, and settle runs what it posts.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        driver.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        driver.settle();

        driver.click("已完成");
        assertEquals("网络连接失败，请检查后下拉刷新", driver.text("tv_blank"));
        // No request with the applyStatus parameter was made, so the message comes from the
        // offline check and not from a failed call.
        assertFalse(driver.backend.calls().toString().contains("applyStatus"));
    }
}
