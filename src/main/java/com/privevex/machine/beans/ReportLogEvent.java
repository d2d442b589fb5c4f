/*
 * Collects sixteen String fields, each set and read through plain accessors, and renders them all
 * as one line through toString. Nothing validates or formats the values. It is not Serializable,
 * so it cannot be written to a Java object stream.
 */
package com.privevex.machine.beans;

public class ReportLogEvent {
    /**
     * Builds the text by concatenation in field declaration order, each value in single quotes
     * after its name and an equals sign. A null field prints as the word null inside the quotes,
     * so with only packageName set to a, the output starts ReportLogEvent{packageName='a',
     * appName='null', and continues the same way. Every field, accessToken included, appears in
     * the result.
     */
    @Override
    public String toString() {
        return "ReportLogEvent{" +
                "packageName='" + packageName + '\'' +
                ", appName='" + appName + '\'' +
                ", appClient='" + appClient + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", phoneOS='" + phoneOS + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", requestUrl='" + requestUrl + '\'' +
                ", requestParams='" + requestParams + '\'' +
                ", returnCode='" + returnCode + '\'' +
                ", returnData='" + returnData + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", environment='" + environment + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }

    /**
     * Fields are read only by their own getters and by toString; a new field must also be added to
     * toString for it to be printed.
     */
    private String packageName;
    private String appName;
    private String appClient;
    private String phoneModel;
    private String phoneOS;
    private String osVersion;
    private String appVersion;
    private String userName;
    private String userId;
    /**
     * requestUrl and requestParams are plain text; this class does not encode or split them.
     */
    private String requestUrl;
    private String requestParams;
    /**
     * Also a String, not a number, so comparing codes means comparing text.
     */
    private String returnCode;
    private String returnData;
    /**
     * Kept as a String, so its format is whatever the caller supplies; no clock is read here.
     */
    private String timeStamp;
    private String environment;
    private String accessToken;


    public String getAccessToken() {
        return accessToken;
    }

    public String getAppClient() {
        return appClient;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneOS() {
        return phoneOS;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnData() {
        return returnData;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Replaces the stored value with no check; passing null makes toString print null for it.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppClient(String appClient) {
        this.appClient = appClient;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneOS(String phoneOS) {
        this.phoneOS = phoneOS;
    }

    public void setRequestParams(String requestParams) {
        this.requestParams = requestParams;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnData(String returnData) {
        this.returnData = returnData;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
