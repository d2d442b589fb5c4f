/*
 * Dismisses the ConfirmDialog2 passed to the constructor when invoked; the activity argument is
 * not stored, and only the dialog is kept.
 */
package com.privevex.machine.activity;

import com.privevex.machine.widget.ConfirmDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DismissDialogAction3 implements Function0<Unit> {

    final ConfirmDialog2 dialog;

    DismissDialogAction3(WorkRecordApplyDetailsActivity activity, ConfirmDialog2 confirmDialog2) {
        dialog = confirmDialog2;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
