/*
 * Zero-argument Kotlin callback that dismisses the captured ConfirmListDialog when invoked and
 * returns null; the owner argument is not stored.
 */
package com.privevex.machine.adapter;

import com.privevex.machine.widget.ConfirmListDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DismissSecondDialogAction implements Function0<Unit> {

    final ConfirmListDialog dialog;

    DismissSecondDialogAction(WorkRecordAdapter owner, ConfirmListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
