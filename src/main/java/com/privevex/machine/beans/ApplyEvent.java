/*
 * A plain event holder: the poster sets the one int and subscribers read it. It stays 0 until
 * setState runs.
 */
package com.privevex.machine.beans;

/**
 * Posted when a subsidy application changes status; state is the new subsidyStatus
 * (1 待审核, 2 未通过, 3 已发放), so each subsidy list can refresh.
 */
public class ApplyEvent {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
