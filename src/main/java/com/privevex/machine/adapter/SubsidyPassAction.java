/*
 * A Kotlin callback that sends audit code 1 through SubsidyApplyAdapter.uploadAudit for the row at
 * the stored position, reading that row's id when it runs.
 */
package com.privevex.machine.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class SubsidyPassAction implements Function0<Unit> {
    final SubsidyApplyAdapter adapter;
    final int position;
    SubsidyPassAction(SubsidyApplyAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public Unit invoke() {
        adapter.uploadAudit(adapter.dataList.get(position).getId(),1,position);
        return null;
    }
}
