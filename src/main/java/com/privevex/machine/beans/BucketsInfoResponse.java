/*
 * Carries one response whose data block holds seven text values: access id, host, policy,
 * signature, expire, callback and dir. The outer class wraps that block, which stays null until
 * setData is called. Values are stored and returned as given, with no parsing or checks.
 */
package com.privevex.machine.beans;

import java.io.Serializable;

public class BucketsInfoResponse implements Serializable {

    /**
     * Fixes the outer class's serialization version. Changing it makes earlier serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = 6837678025372372434L;

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created on its own without an outer instance. Each field
     * stays null until its setter is called.
     */
    public static class DataBean {

        private String accessId;
        private String host;
        private String policy;
        private String signature;
        /**
         * Kept as a String, so any conversion to a number or time is left to the caller.
         */
        private String expire;
        private String callback;
        private String dir;

        public String getAccessId() {
            return accessId;
        }

        public String getCallback() {
            return callback;
        }

        public Object getDir() {
            return dir;
        }

        public String getExpire() {
            return expire;
        }

        public String getHost() {
            return host;
        }

        public String getPolicy() {
            return policy;
        }

        public String getSignature() {
            return signature;
        }

        public void setAccessId(String accessId) {
            this.accessId = accessId;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }

        public void setDir(String dir) {
            this.dir = dir;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setPolicy(String policy) {
            this.policy = policy;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
