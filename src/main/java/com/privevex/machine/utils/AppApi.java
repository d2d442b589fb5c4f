/*
 * Wraps two gateway requests, each sent through HttpRequest with a callback that, on success,
 * stores the response in default shared preferences through PreferenceUtil so screens can read it
 * later. The job-type request also posts TypeRequestSuccess or RequestFaiue on EventBus, so
 * listeners learn when the stored value is ready or the call failed.
 */
package com.privevex.machine.utils;

import android.app.Activity;

import com.privevex.machine.beans.RequestFaiue;
import com.privevex.machine.beans.TypeRequestSuccess;
import com.privevex.machine.http.HttpCallback;
import com.privevex.machine.http.HttpRequest;
import com.privevex.machine.log.AppHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AppApi {

    /**
     * 请求获取作业类型
     */
    public static void requestJobTypes(final Activity activity,final String tag) {
        String url = "http://app-gateway.example/fm-work-app-api-service/tbLandoperinfo/landoper-type";
        HttpRequest.request(url, null, tag + " 获取分类类型", activity, new HttpCallback() {
            @Override
            public void onStart(int requestId) {
            }

            @Override
            public void onSuccess(String result, int requestId) {
                // The raw response body is stored unparsed under JOBTYPEFILTERING. The event is
                // posted after putString2, which commits synchronously, so subscribers that read
                // the preference see the new value.
                PreferenceUtil.putString2(activity, "JOBTYPEFILTERING", result);
                EventBus.getDefault().post(new TypeRequestSuccess());
            }

            @Override
            public void onFailure(String msg, int requestId) {
                // Runs the base callback's failure handling before posting the failure event.
                super.onFailure(msg, requestId);
                EventBus.getDefault().post(new RequestFaiue());
            }

            @Override
            public void onFinish(int requestId) {
            }

        });
    }

    /**
     * 请求获取服务协议、隐私政策
     */
    public static void requestAgreement(final Activity activity, final int commonType, final String tag) {
        // commonType is appended to the query and also forms the preference key, e.g. commonType 2
        // is stored under AGREEMENT2.
        String url = "http://app-gateway.example/fm-work-app-api-service/api/v1/sysCommoncontent/user-commentcontent?commonType=" + commonType;
        HttpRequest.request(url, null, tag + " 服务协议、隐私政策", activity, new HttpCallback() {
            @Override
            public void onStart(int requestId) {
            }

            @Override
            public void onSuccess(String result, int requestId) {
                AppHelper.log(tag, "getAgreementData: " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when contentDesc is missing; the catch then
                    // leaves any earlier stored text in place. This request posts no event on
                    // success or on failure.
                    String tipStr = jsonObject.getString("contentDesc");
                    PreferenceUtil.putString2(activity, "AGREEMENT" + commonType, tipStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish(int requestId) {
            }
        });
    }
}
