/*
 * Checks the start time picked in the time picker against the activity's createdAt. If the time is
 * accepted, it formats the time, shows it and refreshes the next button.
 */
package com.privevex.machine.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.privevex.machine.utils.DateUtils;

import java.util.Date;

class WorkStartTimeListener implements OnTimeSelectListener {

    final HomeworkSentSingleTwoActivity activity;

    WorkStartTimeListener(HomeworkSentSingleTwoActivity homeworkSentSingleTwoActivity) {
        activity = homeworkSentSingleTwoActivity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {//选中事件回调
        // beginDate takes the picked date before the check below, so it is updated even when the
        // toast is shown and the method returns.
        activity.beginDate = date;


        // Both values are epoch milliseconds: if createdAt is 5000, a pick of 4999 is rejected,
        // while 5000 or later goes on.
        if(activity.createdAt > date.getTime()){
            activity.showToast("开始时间不能小于当前时间");
            return;
        }
        // beginTime and the label change only after the check passes, and then the next button is
        // re-evaluated.
        activity.beginTime = DateUtils.formatDate(date);
        activity.tv_work_start_time.setText(activity.beginTime);
        activity.refreshNextButton();
    }
}
