package com.privevex.machine.activity;

import com.privevex.machine.widget.ConfirmDialog2;
import com.privevex.machine.widget.ConfirmDialog3;
import com.privevex.machine.widget.ConfirmListDialog;

import java.util.ArrayList;

/**
 * The order actions of a work-order detail screen, each behind its confirm dialog: delete, start,
 * pause and resume the order the activity shows (its applyId). Confirming runs the activity's own
 * request (DetailsAction1-4); cancelling closes the dialog (DismissAction1-4).
 */
class WorkRecordDetailsActionMenu {
    final WorkRecordDetailsActivity activity;

    WorkRecordDetailsActionMenu(WorkRecordDetailsActivity activity) {
        this.activity = activity;
    }

    /** 删除派单 */
    void confirmDelete() {
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(activity);
        confirmDialog2.showDialog("？", "确认删除该派单吗",
                new DetailsAction1(this), new DismissAction1(this, confirmDialog2));
    }

    /** 开始作业 */
    void confirmStart() {
        ConfirmListDialog confirmListDialog = new ConfirmListDialog(activity);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("开始作业后将立即开始计亩");
        arrayList.add("如您中途停止作业，请点击暂停作业停止计亩，以便及时更新数据");
        confirmListDialog.showDialog("重要操作提醒", arrayList,
                new DetailsAction4(this), new DismissAction2(this, confirmListDialog));
    }

    /** 暂停作业 */
    void confirmPause() {
        ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(activity);
        confirmDialog3.showDialog("暂停作业", "暂停作业后将停止计亩，并更新已作业面积数据",
                new DetailsAction3(this), new DismissAction3(this, confirmDialog3));
    }

    /** 继续作业 */
    void confirmResume() {
        ConfirmDialog3 confirmDialog3 = new ConfirmDialog3(activity);
        confirmDialog3.showDialog("确定开始吗", "请在确认之后尽快开始作业",
                new DetailsAction2(this), new DismissAction4(this, confirmDialog3));
    }
}
