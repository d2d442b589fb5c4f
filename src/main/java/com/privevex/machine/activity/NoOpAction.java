/*
 * A callback that does nothing and returns null; the activity given to the constructor is not
 * kept.
 */
package com.privevex.machine.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

class NoOpAction implements Function0<Unit> {
    NoOpAction(InformationAuthenticationActivity informationAuthenticationActivity) {

    }

    @Override
    public Unit invoke() {
        return null;
    }
}
