/*
 * Carries no data beyond its type and a stream version; the constructor does nothing.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * Description:结算完成
 * */
public class SettlementSuccessEvent implements Serializable{

    private static final long serialVersionUID = 4181553170239529030L;

    public SettlementSuccessEvent() {
    }
}
