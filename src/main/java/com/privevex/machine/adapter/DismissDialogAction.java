/*
 * Wraps a ConfirmDialog3 in a Kotlin no-argument callback that dismisses that dialog each time it
 * runs and returns null as its Unit result.
 */
package com.privevex.machine.adapter;

import com.privevex.machine.widget.ConfirmDialog3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DismissDialogAction implements Function0<Unit> {
    final ConfirmDialog3 dialog;
    DismissDialogAction(WorkRecordAdapter adapter, ConfirmDialog3 dialog) {
        this.dialog = dialog;
    }
    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
