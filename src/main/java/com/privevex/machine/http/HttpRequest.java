/*
 * Builds OkHttp requests in four ways: a JSON POST or plain GET carrying the token stored under
 * the preference key token, a form POST with no token, and a GET or JSON POST with a token the
 * caller passes in. Each URL is rewritten by route and handed to send. send numbers the request,
 * logs it and calls onFinish at once on the calling thread. It then enqueues the request and posts
 * every later callback through a main-looper Handler. The only state shared between calls is the
 * sequence counter behind those ids.
 */
package com.privevex.machine.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.privevex.machine.log.AppHelper;
import com.privevex.machine.utils.PreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's HTTP calls, run on the OkHttpClient that AppContext hands to OkHttpUtils.
 * <p>
 * A null body is a GET; a JSONObject or a JSON String body is a POST of JSON. Requests carry the
 * signed-in user's token. Callbacks run on the main thread in the order the screens rely on:
 * {@link HttpCallback#onFinish} as the request is sent (screens show their loading indicator
 * there), {@link HttpCallback#onStart} when the answer is in (they hide it), then
 * {@link HttpCallback#onSuccess} with the body, or {@link HttpCallback#onFailure} with a readable
 * message.
 * <p>
 * When the system property {@code gateway} is set (e.g. {@code http://127.0.0.1:8080}), every
 * request goes to that scheme, host and port, keeping its path and query.
 */
public class HttpRequest {

    /**
     * Media type of every JSON body sent here; form posts use FormBody's own type instead.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Last id handed out by send: the first request gets 1 and each later one the next number, so
     * a screen can tell the callbacks of its requests apart.
     */
    private static int sequence;

    public static void request(String url, Object body, String tag, Context context, HttpCallback callback) {
        // route runs first, so a malformed url throws from HttpUrl.get here and no callback is
        // ever called.
        Request.Builder builder = new Request.Builder().url(route(url));
        if (body != null) {
            // body.toString() is what goes on the wire: a JSONObject gives its JSON text, and a
            // String is sent as it stands.
            builder.post(RequestBody.create(JSON, body.toString()));
        }
        // A null or empty token sends no Authorization header, as before sign-in.
        String token = PreferenceUtil.getStringOrNull(context, "token");
        if (!TextUtils.isEmpty(token)) {
            builder.header("Authorization", "Bearer " + token);
        }
        send(builder.build(), tag, callback);
    }

    /** POSTs the fields as a form, as a token endpoint wants them. */
    public static void postForm(String url, JSONObject fields, String tag, Context context, HttpCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Every value goes through optString, so numbers and booleans are sent as their text; no
        // Authorization header is added on this path.
        Iterator<String> keys = fields.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            form.add(key, fields.optString(key));
        }
        send(new Request.Builder().url(route(url)).post(form.build()).build(), tag, callback);
    }

    /** GETs the url with the params in its query, sending the given bearer token. */
    public static void requestWithToken(String url, JSONObject params, String token, String tag, Context context,
                                        HttpCallback callback) {
        HttpUrl.Builder query = route(url).newBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // addQueryParameter encodes each key and value and appends the pair after any query
            // the url already has.
            query.addQueryParameter(key, params.optString(key));
        }
        send(new Request.Builder().url(query.build()).header("Authorization", "Bearer " + token).build(), tag, callback);
    }

    /** As above, but with method 1 the params go as a JSON body of a POST. */
    public static void requestWithToken(String url, JSONObject params, String token, int method, String tag,
                                        Context context, HttpCallback callback) {
        // Any method other than 1, such as 0 or 2, falls back to the GET overload.
        if (method != 1) {
            requestWithToken(url, params, token, tag, context, callback);
            return;
        }
        send(new Request.Builder().url(route(url)).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(JSON, params.toString())).build(), tag, callback);
    }

    /** The url, sent to the {@code gateway} when that is set. */
    static HttpUrl route(String url) {
        HttpUrl target = HttpUrl.get(url);
        String gateway = System.getProperty("gateway");
        if (TextUtils.isEmpty(gateway)) {
            return target;
        }
        // HttpUrl.port() gives the scheme's default when the gateway names no port, so an http
        // gateway without a port sends to port 80.
        HttpUrl to = HttpUrl.get(gateway);
        // The target's user info, path, query and fragment stay; only scheme, host and port are
        // swapped.
        return target.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }

    private static void send(Request request, String tag, HttpCallback callback) {
        int id = ++sequence;
        AppHelper.log(tag, request.method() + " " + request.url());
        // Runs before enqueue and on the caller's thread, so a screen calling from the main thread
        // shows its loader before any answer can arrive.
        callback.onFinish(id);
        // OkHttp calls back on its own threads; posting through this handler puts every later
        // callback on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppHelper.log(tag, e);
                main.post(() -> {
                    callback.onStart(id);
                    callback.onFailure("网络连接失败，请检查网络", id);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // string() reads the whole body and closes it; this blocking read stays on
                    // OkHttp's thread.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // Calls this callback's own onFailure, so a body that cannot be read looks to
                    // the screen like a network failure.
                    onFailure(call, e);
                    return;
                }
                boolean ok = response.isSuccessful();
                // Both values are fixed here on OkHttp's thread so the posted lambda only reads
                // them; the message is built only for codes outside 200-299.
                String message = ok ? null : failureMessage(response.code(), body);
                AppHelper.log(tag, response.code() + " " + body);
                main.post(() -> {
                    callback.onStart(id);
                    if (!ok) {
                        callback.onFailure(message, id);
                        return;
                    }
                    try {
                        callback.onSuccess(body, id);
                    } catch (JSONException e) {
                        // A JSONException from the screen's parsing is only logged; onFailure is
                        // not called, so the screen gets no further callback for that id.
                        AppHelper.log(tag, e);
                    }
                });
            }
        });
    }

    /** The server's own message where it gives one, else the status. */
    private static String failureMessage(int code, String body) {
        try {
            // new JSONObject throws on an empty or non-JSON body, and a JSON body without msg
            // gives an empty optString; both fall back to the status, so a 404 gives 请求失败(404).
            String msg = new JSONObject(body).optString("msg");
            if (!TextUtils.isEmpty(msg)) {
                return msg;
            }
        } catch (JSONException ignored) {
            // not JSON: fall back on the status
        }
        return "请求失败(" + code + ")";
    }
}
