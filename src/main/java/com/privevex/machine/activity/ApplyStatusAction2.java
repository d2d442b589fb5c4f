/*
 * A callback that, when invoked, submits a subsidy audit with the fixed value 2 for the activity's
 * id, which it reads at call time rather than at construction.
 */
package com.privevex.machine.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ApplyStatusAction2 implements Function0<Unit> {
    final WorkRecordApplyDetailsActivity activity;

    ApplyStatusAction2(WorkRecordApplyDetailsActivity workRecordApplyDetailsActivity) {
        activity = workRecordApplyDetailsActivity;
    }

    @Override
    public Unit invoke() {
        activity.submitSubsidyAudit(activity.id, 2);
        return null;
    }
}
