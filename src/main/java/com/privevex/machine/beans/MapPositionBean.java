/*
 * Only setters exist: Gson reads the two private fields directly and writes them as the JSON keys
 * lat and lng.
 */
package com.privevex.machine.beans;

/**
 * A map position as the map page takes it: latitude and longitude as text, serialised with Gson.
 */
public class MapPositionBean {

    private String lat;
    private String lng;

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
