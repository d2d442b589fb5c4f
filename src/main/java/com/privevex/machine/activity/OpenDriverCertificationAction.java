/*
 * Marks three first-page preference flags as true and then opens the driver certification screen.
 * A custId extra is added only when the role's peasant status is "1".
 */
package com.privevex.machine.activity;

import com.privevex.machine.utils.PreferenceUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class OpenDriverCertificationAction implements Function0<Unit> {

    final InformationAuthenticationActivity activity;

    OpenDriverCertificationAction(InformationAuthenticationActivity informationAuthenticationActivity) {
        activity = informationAuthenticationActivity;
    }

    @Override
    public Unit invoke() {
        // All three flags are written before the new screen opens.
        PreferenceUtil.putBoolean2(activity.getActivity(),"first1page",true);
        PreferenceUtil.putBoolean2(activity.getActivity(),"first2page",true);
        PreferenceUtil.putBoolean2(activity.getActivity(),"first3page",true);
        // The literal comes first in the equals call, so a null status takes the else branch and
        // the screen opens with no extra.
        if ("1".equals(activity.roleStateBean.getPeasantStatus())) {
            activity.openActivity(DriverCertificationActivity.class, "custId", activity.roleStateBean.getCustId());
        } else {

            activity.openActivity(DriverCertificationActivity.class);
        }
        return null;
    }
}
