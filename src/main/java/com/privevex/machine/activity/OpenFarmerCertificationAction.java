/*
 * Opens the farmer certification screen and passes the role's user status and user id to it.
 */
package com.privevex.machine.activity;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class OpenFarmerCertificationAction implements Function0<Unit> {
    final InformationAuthenticationActivity activity;

    OpenFarmerCertificationAction(InformationAuthenticationActivity activity1) {
        activity = activity1;
    }

    @Override
    public Unit invoke() {
        // Both values go inside one Bundle, which is passed under the single key "bundle" and not
        // as two separate extras.
        Bundle bundle = new Bundle();
        bundle.putString("UserStatus", activity.roleStateBean.getUserStatus());
        bundle.putString("userId", activity.roleStateBean.getUserId());
        activity.openActivity(FarmersCertificationActivity.class, "bundle", bundle);
        return null;
    }
}
