/*
 * Declares no fields, only a stream version, so every instance carries no data beyond its type.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class RefreshAuthBean implements Serializable{

    private static final long serialVersionUID = 7726077946246876450L;
}
