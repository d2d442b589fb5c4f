/*
 * Pauses the job for the activity's applyId, which is reached through the menu's activity field
 * and read only when the callback runs.
 */
package com.privevex.machine.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class DetailsAction3 implements Function0<Unit> {
    final WorkRecordDetailsActionMenu outer;

    DetailsAction3(WorkRecordDetailsActionMenu workRecordDetailsActionMenu) {
        outer = workRecordDetailsActionMenu;
    }

    @Override
    public Unit invoke() {
        outer.activity.pauseJob(outer.activity.applyId);
        return null;
    }
}
