/*
 * Carries one connection flag fixed at construction, since there is no setter; getNet returns it.
 */
package com.privevex.machine.beans;

public class NetEvent {

    public boolean getNet() {
        return isConnected;
    }

    private boolean isConnected;

    public NetEvent(boolean isConnected) {
        this.isConnected = isConnected;
    }


}
