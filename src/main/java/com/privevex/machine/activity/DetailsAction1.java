/*
 * Deletes the job for the activity's applyId, which is reached through the menu's activity field
 * and read only when the callback runs.
 */
package com.privevex.machine.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DetailsAction1 implements Function0<Unit> {
    final WorkRecordDetailsActionMenu outer;

    DetailsAction1(WorkRecordDetailsActionMenu workRecordDetailsActionMenu) {
        outer = workRecordDetailsActionMenu;
    }

    @Override
    public Unit invoke() {
        outer.activity.deleteJob(outer.activity.applyId);
        return null;
    }
}
