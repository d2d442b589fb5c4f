/*
 * Dismisses the ConfirmDialog3 given at construction when invoked; the menu argument is accepted
 * but not stored, so only the dialog is kept.
 */
package com.privevex.machine.activity;

import com.privevex.machine.widget.ConfirmDialog3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DismissAction4 implements Function0<Unit> {
    final ConfirmDialog3 dialog;

    DismissAction4(WorkRecordDetailsActionMenu workRecordDetailsActionMenu,
                   ConfirmDialog3 confirmDialog3) {
        dialog = confirmDialog3;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
