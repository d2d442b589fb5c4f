/*
 * Zero-argument Kotlin callback that, when invoked, passes the captured record's apply id to the
 * owning adapter's deleteWorkRecord and returns null.
 */
package com.privevex.machine.adapter;

import com.privevex.machine.beans.WorkRecordBeans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ApplyDetailAction implements Function0<Unit>{

    final WorkRecordBeans.DataBean bean;
    final WorkRecordAdapter owner;

    ApplyDetailAction(WorkRecordAdapter owner, WorkRecordBeans.DataBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public Unit invoke() {
        owner.deleteWorkRecord(bean.getApplyId());
        return null;
    }
}
