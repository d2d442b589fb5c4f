/*
 * Dismisses the ConfirmDialog2 given at construction when invoked; the menu argument is accepted
 * but not stored, so only the dialog is kept.
 */
package com.privevex.machine.activity;

import com.privevex.machine.widget.ConfirmDialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DismissAction1 implements Function0<Unit> {
    final ConfirmDialog2 dialog;

    DismissAction1(WorkRecordDetailsActionMenu workRecordDetailsActionMenu,
                   ConfirmDialog2 confirmDialog2) {
        dialog = confirmDialog2;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
