/*
 * Empty Serializable class with a fixed serialVersionUID; carries no data.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class ExitEvent implements Serializable {

    private static final long serialVersionUID = -1915344309049065624L;
}
