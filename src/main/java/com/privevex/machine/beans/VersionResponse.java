/*
 * Holds one version record as mutable fields with getters and setters; it makes no decision
 * itself, and callers act on its flags and version text.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class VersionResponse implements Serializable{

    /**
     * isNew : 1
     * id : 148776302533639303
     * channelType : 2
     * systemName : rowingMachine_android
     * updateAt : 2017-08-25 12:00:06.0
     * isForce : 1
     * updateContent : 1.版更测试啊
     * version : 1.1.0
     */

    private static final long serialVersionUID = -3017800815557970631L;
    /**
     * isNew, channelType and isForce are ints rather than booleans, so callers compare them to
     * numbers; an unset one reads as 0.
     */
    private int isNew;
    /**
     * Held as text, so it is compared as a string, not as a number.
     */
    private String id;
    private int channelType;
    private String systemName;
    private String updateAt;
    private int isForce;
    /**
     * Has no entry in the sample above and stays null until setUpdateWebsite runs.
     */
    private String updateWebsite;
    private String updateContent;
    /**
     * Plain text: compared as strings, a version part of 10 sorts before a part of 9 because the
     * character 1 comes before 9, so ordering versions needs the parts parsed as numbers.
     */
    private String version;

    public int getChannelType() {
        return channelType;
    }

    public String getId() {
        return id;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getIsNew() {
        return isNew;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUpdateWebsite() {
        return updateWebsite;
    }

    public String getVersion() {
        return version;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateWebsite(String updateWebsite) {
        this.updateWebsite = updateWebsite;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
