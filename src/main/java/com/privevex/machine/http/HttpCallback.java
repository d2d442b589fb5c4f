/*
 * Base HTTP listener with empty start, failure and finish hooks; the default onSuccess throws a
 * NullPointerException through throw null.
 */
package com.privevex.machine.http;

import org.json.JSONException;

public class HttpCallback {

    public void onStart(int index) {

    }

    // 子类必须重写
    public void onSuccess(String response, int index) throws JSONException {
        throw null;
    }

    public void onFailure(String response, int index) {

    }

    public void onFinish(int index) {

    }
}
