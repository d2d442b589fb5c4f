/*
 * Pairs two String fields, name and ossName, with plain accessors; unlike most classes here it
 * does not implement Serializable.
 */
package com.privevex.machine.beans;

public class ImageBean {

    private String name;
    private String ossName;

    public String getName() {
        return name;
    }

    public String getOssName() {
        return ossName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOssName(String ossName) {
        this.ossName = ossName;
    }
}
