/*
 * A marker with no fields, an explicit stream version and an empty constructor.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * Description:开始作业
 * */
public class StartJobEvent implements Serializable{

    private static final long serialVersionUID = 7164715910562308484L;

    public StartJobEvent() {
    }
}
