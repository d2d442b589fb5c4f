/*
 * Holds four strings, set either by the four-argument constructor or by Gson from API fields of
 * the same names. Only id and name have getters.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

/**
 * One node of the machine category tree (大类, 小类, 品目) as the vehicles API lists it; parsed with
 * Gson and carried in CarTypeEvent.
 */
public class CarTypeBean implements Serializable {

    private String id;
    private String name;
    private String parentId;
    private String code;

    /**
     * Gson uses this no-argument constructor to create the object before filling its fields.
     */
    public CarTypeBean() {
    }

    public CarTypeBean(String id, String name, String parentId, String code) {
        this.id = id;
        this.name = name;
        this.parentId = parentId;
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
