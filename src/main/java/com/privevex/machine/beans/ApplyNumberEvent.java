/*
 * Holds one int that the poster sets and subscribers read; a new instance holds 0 until setNumber
 * runs.
 */
package com.privevex.machine.beans;

/**
 * Posted with the number of subsidy applications not yet applied for, for a count badge.
 */
public class ApplyNumberEvent {

    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
