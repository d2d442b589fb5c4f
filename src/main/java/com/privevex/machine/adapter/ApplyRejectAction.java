/*
 * Zero-argument Kotlin callback that, when invoked, passes the captured record's apply id to the
 * owning adapter's startWork and returns null.
 */
package com.privevex.machine.adapter;

import com.privevex.machine.beans.WorkRecordBeans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ApplyRejectAction implements Function0<Unit> {

    final WorkRecordBeans.DataBean bean;
    final WorkRecordAdapter owner;

    ApplyRejectAction(WorkRecordAdapter owner, WorkRecordBeans.DataBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public Unit invoke() {
        owner.startWork(bean.getApplyId());
        return null;
    }
}
