/*
 * Pairs a CarTypeBean reference with an int index in one Serializable object; the constructor sets
 * both, and setters replace either afterwards.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class CarTypeEvent implements Serializable{

    private static final long serialVersionUID = -1915344309049065624L;
    /**
     * The initial 1 is overwritten by the only constructor.
     */
    private int index=1;
    private CarTypeBean bean;

    public CarTypeEvent(int index, CarTypeBean bean) {
        this.index = index;
        this.bean = bean;
    }

    public CarTypeBean getBean() {
        return bean;
    }

    public int getIndex() {
        return index;
    }

    public void setBean(CarTypeBean bean) {
        this.bean = bean;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
