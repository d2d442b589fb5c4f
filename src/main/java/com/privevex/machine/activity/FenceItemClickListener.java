/*
 * Applies a fence picked from the fence list dialog: it copies that fence's name, area, id and
 * polygon into the activity, resets any plot chosen earlier, re-evaluates the next button and then
 * closes the dialog.
 */
package com.privevex.machine.activity;

import android.view.View;
import android.widget.AdapterView;

import com.privevex.machine.widget.FenceListDialog;

class FenceItemClickListener implements AdapterView.OnItemClickListener {
    final HomeworkSentSingleOneActivity activity;
    final FenceListDialog dialog;

    FenceItemClickListener(HomeworkSentSingleOneActivity homeworkSentSingleOneActivity,
                           FenceListDialog fenceListDialog) {
        activity = homeworkSentSingleOneActivity;
        dialog = fenceListDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fenceList directly, so the dialog's list must show the fences in the
        // same order as fenceList.
        activity.tv_work_fencec.setText(activity.fenceList.get(position).getFenceName());
        activity.tv_homework_fence_area.setText(activity.fenceList.get(position)
                .getFenceSpace()+"亩");
        // Area and id are kept as strings, so a fence space of 12.5 is stored as "12.5".
        activity.fenceArea = String.valueOf(activity.fenceList.get(position).getFenceSpace());
        activity.fenceId = String.valueOf(activity.fenceList.get(position).getId());
        activity.fencePolygon = activity.fenceList.get(position).getFencePolygon();
        // A new fence makes the earlier plot choice invalid, so its area, row and name are cleared
        // before the next button is re-checked.
        activity.areaSpace = "";
        activity.rl_choose_plot_area.setVisibility(View.GONE);
        activity.tv_plot_name.setText("");
        activity.updateNextButton();
        dialog.dismiss();
    }
}
