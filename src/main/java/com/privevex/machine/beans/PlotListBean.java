/*
 * Holds two lists of area records, one of AllFenceAreaListBean and one of ChooseFenceAreaListBean,
 * each a static nested class with the same area fields. The choose variant types areaPic as String
 * instead of Object and adds a selection flag that starts false. Accessors store and return
 * references unchanged, so lists set here are shared with the caller.
 */
package com.privevex.machine.beans;

import java.io.Serializable;
import java.util.List;

public class PlotListBean implements Serializable {

    /**
     * Explicit stream version for the outer class only; the nested types have none, so the JVM
     * computes theirs from the class shape and any member change alters it.
     */
    private static final long serialVersionUID = 5358888048532908850L;

    /**
     * Both lists are null until set; serializing this bean also needs the concrete List
     * implementations to be serializable.
     */
    private List<AllFenceAreaListBean> allFenceAreaList;
    private List<ChooseFenceAreaListBean> chooseFenceAreaList;

    public List<AllFenceAreaListBean> getAllFenceAreaList() {
        return allFenceAreaList;
    }

    public List<ChooseFenceAreaListBean> getChooseFenceAreaList() {
        return chooseFenceAreaList;
    }

    public void setAllFenceAreaList(List<AllFenceAreaListBean> allFenceAreaList) {
        this.allFenceAreaList = allFenceAreaList;
    }

    public void setChooseFenceAreaList(List<ChooseFenceAreaListBean> chooseFenceAreaList) {
        this.chooseFenceAreaList = chooseFenceAreaList;
    }

    /**
     * Static nested, so it can be built without an outer instance.
     */
    public static class AllFenceAreaListBean implements Serializable{

        private String id;
        private String areaName;
        /**
         * The polygon is kept as one String; nothing here parses it or checks it against areaLng
         * and areaLat.
         */
        private String areaPolygon;
        private double areaLng;
        private double areaLat;
        private String areaDetail;
        /**
         * A double that defaults to 0.0; no unit is applied here.
         */
        private double areaSpace;
        /**
         * Declared as Object, so any value can be stored, but the bean serializes only if that
         * value is itself serializable.
         */
        private Object areaPic;

        public String getAreaDetail() {
            return areaDetail;
        }

        public double getAreaLat() {
            return areaLat;
        }

        public double getAreaLng() {
            return areaLng;
        }

        public String getAreaName() {
            return areaName;
        }

        public Object getAreaPic() {
            return areaPic;
        }

        public String getAreaPolygon() {
            return areaPolygon;
        }

        public double getAreaSpace() {
            return areaSpace;
        }

        public String getId() {
            return id;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public void setAreaLat(double areaLat) {
            this.areaLat = areaLat;
        }

        public void setAreaLng(double areaLng) {
            this.areaLng = areaLng;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaPic(Object areaPic) {
            this.areaPic = areaPic;
        }

        public void setAreaPolygon(String areaPolygon) {
            this.areaPolygon = areaPolygon;
        }

        public void setAreaSpace(double areaSpace) {
            this.areaSpace = areaSpace;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class ChooseFenceAreaListBean implements Serializable{

        private String id;
        private String areaName;
        private String areaPolygon;
        private double areaLng;
        private double areaLat;
        private String areaDetail;
        private double areaSpace;
        /**
         * Copying areaPic over from an AllFenceAreaListBean needs a cast or conversion, since that
         * field is an Object.
         */
        private String areaPic;

        public String getAreaDetail() {
            return areaDetail;
        }

        public double getAreaLat() {
            return areaLat;
        }

        public double getAreaLng() {
            return areaLng;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaPic() {
            return areaPic;
        }

        public String getAreaPolygon() {
            return areaPolygon;
        }

        public double getAreaSpace() {
            return areaSpace;
        }

        public String getId() {
            return id;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public void setAreaLat(double areaLat) {
            this.areaLat = areaLat;
        }

        public void setAreaLng(double areaLng) {
            this.areaLng = areaLng;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public void setAreaPic(String areaPic) {
            this.areaPic = areaPic;
        }

        public void setAreaPolygon(String areaPolygon) {
            this.areaPolygon = areaPolygon;
        }

        public void setAreaSpace(double areaSpace) {
            this.areaSpace = areaSpace;
        }

        /**
         * The accessors follow the boolean bean convention isChecked and setChecked, so the bean
         * property is named checked while the field is isChecked.
         */
        private boolean isChecked = false;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

}
