/*
 * Dismisses the ConfirmDialog3 passed to the constructor when invoked; the activity argument is
 * not stored, and only the dialog is kept.
 */
package com.privevex.machine.activity;

import com.privevex.machine.widget.ConfirmDialog3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DismissDialogAction1 implements Function0<Unit> {

    final ConfirmDialog3 dialog;

    DismissDialogAction1(WorkRecordApplyDetailsActivity activity, ConfirmDialog3 confirmDialog3) {
        dialog = confirmDialog3;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
