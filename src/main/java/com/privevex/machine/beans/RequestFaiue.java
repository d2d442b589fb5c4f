/*
 * A marker type with no data; the empty constructor does nothing.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 *接口数据校验失败
 * */
public class RequestFaiue implements Serializable{

    public RequestFaiue() {
    }
}
