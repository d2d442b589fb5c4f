/*
 * Zero-argument Kotlin callback that captures a record together with its list position; when
 * invoked it passes the record's apply id and that position to the owning adapter's resumeWork,
 * then returns null.
 */
package com.privevex.machine.adapter;

import com.privevex.machine.beans.WorkRecordBeans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class ApplyPassWithIndexAction implements Function0<Unit>{

    final WorkRecordBeans.DataBean bean;
    final WorkRecordAdapter owner;
    final int position;

    ApplyPassWithIndexAction(WorkRecordAdapter owner, WorkRecordBeans.DataBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public Unit invoke() {
        owner.resumeWork(bean.getApplyId(), position);
        return null;
    }
}
