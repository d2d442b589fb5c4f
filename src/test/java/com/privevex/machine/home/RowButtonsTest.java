/*
 * Tests WorkRecordAdapter's per-row action rule on its own. shown stores a role code and user id
 * in the default prefs, binds a single row built from a small JSON order, and reads which of the
 * five action views end up visible. No app screen is launched: a bare Activity supplies the
 * context, and the driver is created and stopped around each test but not otherwise used.
 */
package com.privevex.machine.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.privevex.machine.AppDriver;
import com.privevex.machine.R;
import com.privevex.machine.adapter.WorkRecordAdapter;
import com.privevex.machine.beans.WorkRecordBeans;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The rule the list rows rest on: which actions a row offers for its status and the user's role. */
@RunWith(RobolectricTestRunner.class)
public class RowButtonsTest {

    /**
     * The order of this array sets the order of words in shown's result. That is why a working row
     * reads "暂停作业 结算", with the job action before settlement.
     */
    private static final int[] BUTTONS = {R.id.tvDeleteButton, R.id.startButton, R.id.jobActionButton,
            R.id.tvSettlementButton, R.id.auditStatusImage};

    private AppDriver driver;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** The actions (texts, the audit icon as "审核") a row of that order shows to the user with that role and id. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private String shown(int role, String userId, String order) {
        // The prefs are written before the adapter is built and bound, so anything it reads from
        // them already holds this call's role and id. Each call overwrites the values from the
        // call before.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("code", role).putString("userId", userId).commit();
        WorkRecordAdapter adapter = new WorkRecordAdapter(activity, 0);
        adapter.setDataList(new ArrayList<>(Collections.singletonList(new Gson().fromJson(order, WorkRecordBeans.DataBean.class))));
        // The raw type allows the final createViewHolder and bindViewHolder of
        // RecyclerView.Adapter to be called. These in turn run the adapter's own
        // onCreateViewHolder and onBindViewHolder.
        RecyclerView.Adapter rows = adapter;
        // An unattached FrameLayout serves as parent, with view type 0, for the single row at
        // position 0.
        RecyclerView.ViewHolder holder = rows.createViewHolder(new FrameLayout(activity), 0);
        rows.bindViewHolder(holder, 0);
        List<String> shown = new ArrayList<>();
        for (int id : BUTTONS) {
            View v = holder.itemView.findViewById(id);
            if (visibleIn(v, holder.itemView)) {
                // A visible text view contributes its text. The audit view is not a TextView, so
                // it is recorded as 审核.
                shown.add(v instanceof TextView ? ((TextView) v).getText().toString() : "审核");
            }
        }
        // A row with no visible action gives the empty string, which several assertions below
        // expect.
        return String.join(" ", shown);
    }

    private static boolean visibleIn(View v, View root) {
        // A view counts only if it and every ancestor up to, but not including, the row root are
        // VISIBLE. A GONE or INVISIBLE container hides children that are VISIBLE themselves.
        for (View p = v; p != root; p = (View) p.getParent()) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static String order(String status, boolean myself, String macUserId) {
        // Only status, myself and macUserId vary. auditStatus is always 1, areaSpace 10 and
        // confirmSpace 4, so differences between rows come from status and role alone.
        return "{\"applyId\":\"1\",\"applyStatus\":\"" + status + "\",\"auditStatus\":\"1\",\"areaSpace\":\"10\","
                + "\"confirmSpace\":\"4\",\"myself\":" + myself + ",\"macUserId\":\"" + macUserId + "\"}";
    }

    @Test
    public void aRowOffersTheActionsOfItsStatusToTheRolesThatMayTakeThem() {
        // not started: the sender deletes, the machinist starts
        assertEquals("删除", shown(1, "1001", order("1", true, "1003")));
        assertEquals("开始作业", shown(2, "1003", order("1", false, "1003")));
        assertEquals("删除", shown(4, "1005", order("1", true, "1006")));
        assertEquals("开始作业", shown(5, "1006", order("1", false, "1006")));
        // the farmer-machinist: his own order he works on, his own for another machinist, another's
        assertEquals("删除 开始作业", shown(3, "1004", order("1", true, "1004")));
        assertEquals("删除", shown(3, "1004", order("1", true, "1003")));
        assertEquals("开始作业", shown(3, "1004", order("1", false, "1004")));
        // working and paused: the machinist pauses or resumes and settles; the sender only watches
        assertEquals("暂停作业 结算", shown(2, "1003", order("2", false, "1003")));
        assertEquals("继续作业 结算", shown(5, "1006", order("4", false, "1006")));
        // Roles 1, 3 and 4 see nothing on status 2 or 4, even for orders they sent themselves.
        assertEquals("", shown(1, "1001", order("2", true, "1003")));
        assertEquals("", shown(4, "1005", order("4", true, "1006")));
        assertEquals("", shown(3, "1004", order("2", true, "1003")));
        // completed: no actions; the cooperative roles see the audit state
        assertEquals("审核", shown(4, "1005", order("3", true, "1006")));
        assertEquals("", shown(2, "1003", order("3", false, "1003")));
    }
}
