/*
 * Checks the end time picked in the time picker against the activity's createdAt. If the time is
 * accepted, it stores the time, shows it and refreshes the next button.
 */
package com.privevex.machine.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.privevex.machine.utils.DateUtils;

import java.util.Date;

class WorkEndTimeListener implements OnTimeSelectListener {
    final HomeworkSentSingleTwoActivity activity;

    WorkEndTimeListener(HomeworkSentSingleTwoActivity homeworkSentSingleTwoActivity) {
        activity = homeworkSentSingleTwoActivity;
    }
    @Override
    public void onTimeSelect(Date date, View v) {//选中事件回调
        // Both values are epoch milliseconds: if createdAt is 1000, a pick of 999 shows the toast
        // and changes nothing, while 1000 is accepted.
        if(activity.createdAt > date.getTime()){
            activity.showToast("结束时间不能小于当前时间");
            return;
        }
        // The date, its formatted text and the label change only after the check passes.
        activity.endDate = date;
        activity.endTime = DateUtils.formatDate(date);
        activity.tv_work_end_time.setText(activity.endTime);
        activity.refreshNextButton();
    }
}
