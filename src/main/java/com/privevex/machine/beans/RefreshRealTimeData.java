/*
 * Has no state; an instance signals only by its type, and the constructor does nothing.
 */
package com.privevex.machine.beans;

/**
 *更新实时数据
 * */
public class RefreshRealTimeData {

    public RefreshRealTimeData() {

    }

}
