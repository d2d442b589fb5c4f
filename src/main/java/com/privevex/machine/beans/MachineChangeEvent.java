/*
 * Pairs a selected MachineBean with an int index in one serializable event object.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * 机具选择变更事件
 */
public class MachineChangeEvent implements Serializable {
    private static final long serialVersionUID = -1915344309049065624L;
    /**
     * The initial value 1 never survives construction, because the only constructor always assigns
     * pageIndex.
     */
    private int index = 1;
    private MachineBean bean;

    /**
     * Stores the bean reference as given, without copying, so later changes to that bean show
     * through getBean.
     */
    public MachineChangeEvent(int pageIndex, MachineBean regionBean) {
        this.index = pageIndex;
        this.bean = regionBean;
    }

    public MachineBean getBean() {
        return bean;
    }

    public int getIndex() {
        return index;
    }

    public void setBean(MachineBean bean) {
        this.bean = bean;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
