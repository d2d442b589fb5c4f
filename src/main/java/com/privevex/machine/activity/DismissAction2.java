/*
 * Dismisses the ConfirmListDialog given at construction when invoked; the menu argument is
 * accepted but not stored, so only the dialog is kept.
 */
package com.privevex.machine.activity;

import com.privevex.machine.widget.ConfirmListDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DismissAction2 implements Function0<Unit> {
    final ConfirmListDialog dialog;

    DismissAction2(WorkRecordDetailsActionMenu workRecordDetailsActionMenu,
                   ConfirmListDialog confirmListDialog) {
        dialog = confirmListDialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        return null;
    }
}
