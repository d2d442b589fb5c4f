/*
 * Zero-argument Kotlin callback that dismisses the captured ConfirmDialog2 when invoked and
 * returns null; the owner argument is not stored.
 */
package com.privevex.machine.adapter;

import com.privevex.machine.widget.ConfirmDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DismissFirstDialogAction implements Function0<Unit> {

    final ConfirmDialog2 dialog;

    DismissFirstDialogAction(WorkRecordAdapter owner, ConfirmDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
