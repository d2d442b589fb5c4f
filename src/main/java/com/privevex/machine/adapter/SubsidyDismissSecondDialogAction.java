/*
 * Wraps a ConfirmDialog2 in a Kotlin no-argument callback that dismisses it when run and returns
 * null as the Unit result.
 */
package com.privevex.machine.adapter;

import com.privevex.machine.widget.ConfirmDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class SubsidyDismissSecondDialogAction implements Function0<Unit> {
    final ConfirmDialog2 dialog;
    SubsidyDismissSecondDialogAction(SubsidyApplyAdapter adapter, ConfirmDialog2 dialog){
        this.dialog=dialog;
    }
    @Override
    public Unit invoke(){
        dialog.dismiss();
        return null;
    }
}
