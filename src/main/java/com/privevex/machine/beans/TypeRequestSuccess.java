/*
 * Holds no fields; its type alone is what an instance conveys.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class TypeRequestSuccess implements Serializable{
    private static final long serialVersionUID = 4921388778692603630L;

}
