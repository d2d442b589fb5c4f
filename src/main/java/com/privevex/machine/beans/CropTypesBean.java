/*
 * Gson fills body from the response envelope, so it is null when that field is absent. Each
 * TypeBodyBean has only getters, so Gson alone sets its fields.
 */
package com.privevex.machine.beans;

import java.util.List;

/**
 * The crop types of the data dictionary: the envelope's body is the list.
 */
public class CropTypesBean {

    private List<TypeBodyBean> body;

    public List<TypeBodyBean> getBody() {
        return body;
    }

    public static class TypeBodyBean {
        private String id;
        private String code;
        private String name;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
