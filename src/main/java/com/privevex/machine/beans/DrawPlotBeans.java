/*
 * Holds one plot's details as seven string properties with plain get/set pairs and a fixed
 * serialVersionUID; nothing is parsed, computed or validated, and unset values read as null.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class DrawPlotBeans implements Serializable{
    private static final long serialVersionUID = -2344841663974124107L;
    public String getAreaDetail() {
        return areaDetail;
    }

    public String getAreaPic() {
        return areaPic;
    }

    public String getDawedInfo() {
        return dawedInfo;
    }

    /**
     * lat and lng are kept as strings, so callers must parse them and handle null or malformed
     * text before using them as numbers; no range is checked.
     */
    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    /**
     * plotArea is also a string, not a number.
     */
    public String getPlotArea() {
        return plotArea;
    }

    public String getPlotName() {
        return plotName;
    }

    public void setAreaDetail(String areaDetail) {
        this.areaDetail = areaDetail;
    }

    public void setAreaPic(String areaPic) {
        this.areaPic = areaPic;
    }

    public void setDawedInfo(String dawedInfo) {
        this.dawedInfo = dawedInfo;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setPlotArea(String plotArea) {
        this.plotArea = plotArea;
    }

    public void setPlotName(String plotName) {
        this.plotName = plotName;
    }

    private String areaDetail;
    private String areaPic;
    private String dawedInfo;
    private String lat;
    private String lng;
    private String plotArea;
    private String plotName;
}
