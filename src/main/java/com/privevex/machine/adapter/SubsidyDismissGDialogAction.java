/*
 * Wraps a ConfirmDialog3 in a Kotlin no-argument callback that dismisses it when run and returns
 * null as the Unit result.
 */
package com.privevex.machine.adapter;

import com.privevex.machine.widget.ConfirmDialog3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class SubsidyDismissGDialogAction implements Function0<Unit> {
    final ConfirmDialog3 dialog;
    SubsidyDismissGDialogAction(SubsidyApplyAdapter adapter, ConfirmDialog3 dialog){
        this.dialog=dialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
