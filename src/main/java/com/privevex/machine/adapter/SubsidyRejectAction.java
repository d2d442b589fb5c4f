/*
 * A Kotlin callback that sends audit code 2 through SubsidyApplyAdapter.uploadAudit for the row at
 * the stored position, reading that row's id when it runs.
 */
package com.privevex.machine.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class SubsidyRejectAction implements Function0<Unit> {
    final SubsidyApplyAdapter adapter;
    final int position;
    SubsidyRejectAction(SubsidyApplyAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public Unit invoke() {
        adapter.uploadAudit(adapter.dataList.get(position).getId(),2,position);
        return null;
    }
}
