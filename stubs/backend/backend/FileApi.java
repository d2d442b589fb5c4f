/*
 * Backend stand-in: picture upload as the app does it (shared by the dispatch wizard and the
 * certifications).
 *   1. POST /connect/token, a form of client credentials -> {access_token, token_type, expires_in}
 *   2. /api/v1/buckets with that bearer token and {bucketName, appCode} -> BucketsInfoResponse
 *      {data: {accessId, host, policy, signature, expire, callback, dir}}, where host is this
 *      stand-in's own address ("<url>/oss/<bucketName>"), so the upload comes back here
 *   3. a multipart POST to host with OSSAccessKeyId, key, policy, signature, callback and file:
 *      the file is kept under its key (and GET host/key gives it back, its bytes as sent with the
 *      content type it was sent with)
 *   4. POST S/api/v1/system/file/url with a JSON array of keys -> [{ossName, fileUrl}]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.S;

class FileApi {

    /** The bucket that keys uploaded nowhere else are taken to be in. */
    static final String DEFAULT_BUCKET = "e-sarhz";
    /** The top-level data key of the uploaded files: key -> {bucket, fileName, contentType, size, content (Base64)}. */
    static final String FILES = "ossFiles";
    /** The top-level data key of the access tokens /connect/token issued: token -> scope. */
    static final String TOKENS = "accessTokens";

    static void register(Backend b) {
        // accessId -> {bucket, policy, signature}
        Map<String, JsonObject> grants = new HashMap<>();

        b.route("POST", "/connect/token", call -> {
            Map<String, String> form = call.form();
            if (!"client_credentials".equals(form.get("grant_type"))) {
                return Backend.error(400, "unsupported_grant_type");
            }
            // Any non-empty client_id and client_secret pass here. An OAuth 2.0 client-credentials
            // token endpoint instead checks the pair against its registered clients and answers
            // invalid_client when they don't match.
            if (isEmpty(form.get("client_id")) || isEmpty(form.get("client_secret"))) {
                return Backend.error(401, "invalid_client");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens(b).addProperty(token, form.get("scope") == null ? "" : form.get("scope"));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", token);
            o.addProperty("token_type", "Bearer");
            // The stated lifetime is never enforced. A token stays under TOKENS for the whole run,
            // and issued() keeps accepting it after 3600 seconds. An OAuth 2.0 server refuses a
            // token once its lifetime has passed.
            o.addProperty("expires_in", 3600);
            o.addProperty("scope", form.get("scope") == null ? "" : form.get("scope"));
            return Backend.ok(o);
        });

        // the parameters come as a JSON body (method 1) or in the query
        b.route("*", "/api/v1/buckets", call -> {
            if (!issued(b, call.token)) {
                return Backend.error(401, "未授权");
            }
            JsonObject params = call.json();
            String bucket = params.has("bucketName") ? params.get("bucketName").getAsString() : call.query("bucketName");
            if (isEmpty(bucket)) {
                return Backend.error(400, "bucketName不能为空");
            }
            String accessId = "LTAI" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            JsonObject grant = new JsonObject();
            grant.addProperty("bucket", bucket);
            grant.addProperty("policy", UUID.randomUUID().toString());
            grant.addProperty("signature", UUID.randomUUID().toString().replace("-", ""));
            grants.put(accessId, grant);
            JsonObject data = new JsonObject();
            data.addProperty("accessId", accessId);
            data.addProperty("host", host(b, bucket));
            data.addProperty("policy", grant.get("policy").getAsString());
            data.addProperty("signature", grant.get("signature").getAsString());
            // This expire value is only reported and never checked on upload. A POST-policy
            // storage service rejects an upload whose policy has expired.
            data.addProperty("expire", String.valueOf(System.currentTimeMillis() / 1000 + 1800));
            data.addProperty("callback", "");
            data.addProperty("dir", "");
            JsonObject o = new JsonObject();
            o.add("data", data);
            return Backend.ok(o);
        });

        // the upload itself, answered as the storage answers a POST-policy upload: 204, no body
        b.route("POST", "/oss/{}", call -> {
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, byte[]> contents = new HashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            Map<String, String> contentTypes = new HashMap<>();
            parseMultipart(call, fields, contents, fileNames, contentTypes);
            JsonObject grant = grants.get(fields.get("OSSAccessKeyId"));
            if (grant == null || !call.arg(0).equals(grant.get("bucket").getAsString())
                    || !grant.get("policy").getAsString().equals(fields.get("policy"))
                    || !grant.get("signature").getAsString().equals(fields.get("signature"))) {
                return Backend.error(403, "签名不匹配");
            }
            String key = fields.get("key");
            if (isEmpty(key) || !fields.containsKey("file")) {
                return Backend.error(400, "缺少key或file");
            }
            JsonObject file = new JsonObject();
            file.addProperty("bucket", call.arg(0));
            file.addProperty("fileName", fileNames.getOrDefault("file", key));
            file.addProperty("contentType", contentTypes.getOrDefault("file", "application/octet-stream"));
            file.addProperty("size", contents.get("file").length);
            file.addProperty("content", Base64.getEncoder().encodeToString(contents.get("file")));
            files(b).add(key, file);
            return new Backend.Reply(204, "");
        });

        b.route("GET", "/oss/{}/{}", call -> {
            JsonObject file = files(b).getAsJsonObject(call.arg(1));
            if (file == null || !call.arg(0).equals(file.get("bucket").getAsString())) {
                return Backend.error(404, "NoSuchKey");
            }
            return new Backend.Reply(200, Base64.getDecoder().decode(file.get("content").getAsString()),
                    file.get("contentType").getAsString());
        });

        // the address of each key: where it was uploaded, else in the default bucket
        b.route("POST", S + "/api/v1/system/file/url", call -> {
            JsonElement keys = JsonParser.parseString(call.body == null || call.body.trim().isEmpty() ? "[]" : call.body);
            if (!keys.isJsonArray()) {
                return Backend.error(400, "参数应为文件名数组");
            }
            JsonArray out = new JsonArray();
            for (JsonElement k : keys.getAsJsonArray()) {
                String key = k.getAsString();
                JsonObject file = files(b).getAsJsonObject(key);
                String bucket = file == null ? DEFAULT_BUCKET : file.get("bucket").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("ossName", key);
                o.addProperty("fileUrl", host(b, bucket) + "/" + key);
                out.add(o);
            }
            return Backend.ok(out);
        });
    }

    /** Whether /connect/token issued this access token. */
    static boolean issued(Backend b, String token) {
        return token != null && tokens(b).has(token);
    }

    private static JsonObject tokens(Backend b) {
        if (!b.data.has(TOKENS)) {
            b.data.add(TOKENS, new JsonObject());
        }
        return b.data.getAsJsonObject(TOKENS);
    }

    private static String host(Backend b, String bucket) {
        return b.url() + "/oss/" + bucket;
    }

    private static JsonObject files(Backend b) {
        if (!b.data.has(FILES)) {
            b.data.add(FILES, new JsonObject());
        }
        return b.data.getAsJsonObject(FILES);
    }

    /**
     * Reads a multipart/form-data body into its fields, each part's value as UTF-8 text in fields and
     * as its bytes in contents (a file part's value is its content).
     */
    private static void parseMultipart(Backend.Call call, Map<String, String> fields, Map<String, byte[]> contents,
                                       Map<String, String> fileNames, Map<String, String> contentTypes) {
        String type = call.contentType == null ? "" : call.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0 || call.bytes == null) {
            return;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // one char per byte, so that a part's bytes come back as they were
        String body = new String(call.bytes, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = new String(part.substring(0, headersEnd).getBytes(StandardCharsets.ISO_8859_1),
                    StandardCharsets.UTF_8);
            String value = part.substring(headersEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            contents.put(name, bytes);
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                fileNames.put(name, fileName);
            }
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    contentTypes.put(name, line.substring("content-type:".length()).trim());
                }
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
