/*
 * Backend stand-in: agreements and the account's calls (login, register, SMS codes, passwords),
 * the version log and feedback. Seeded from data/account.json:
 *   users      [{id, userTel, password, userName, custName, custId, role{code, msg}, status (1 active,
 *               0 disabled), userProName/Code, userCityName/Code, userDistName/Code}]
 *   sessions   {token: userTel}: the signed-in users (login adds one); see user(b, call)
 *   smsCodes   {userTel: code}: the codes send-code issued and not yet used
 *   versionLog [{version, updateWebsite, updateContent, isForce, ...}], the newest last
 *   proposals  [{id, userTel, remark, createAt}]: the feedback received
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;
import java.util.UUID;

import static backend.Backend.S;

public class AccountApi {

    private static final String LOGIN = S + "/api/v1/sysLoginchecklog";
    static void register(Backend b) {
        // the codes "sent by SMS": a fixed sequence for each run of the stand-in, and printed
        Random sms = new Random(20200601);

        // the service agreement (commonType 4) and the privacy policy (3)
        b.route("GET", S + "/api/v1/sysCommoncontent/user-commentcontent", call -> {
            JsonObject texts = b.data.getAsJsonObject("agreements");
            String type = call.query("commonType");
            if (type == null || !texts.has(type)) {
                return Backend.error(404, "没有这个协议");
            }
            JsonObject o = new JsonObject();
            o.addProperty("commonType", Integer.parseInt(type));
            o.addProperty("contentDesc", texts.get(type).getAsString());
            return Backend.ok(o);
        });

        // whether an account has this phone number: {code, body: boolean}
        b.route("GET", LOGIN + "/login/accno", call ->
                Backend.envelope(new JsonPrimitive(userByTel(b, call.query("loginName")) != null)));

        // sends an SMS code to the phone (registered or not); it is the only code accepted for it
        b.route("POST", LOGIN + "/login/send-code", call -> {
            String tel = call.query("loginName");
            if (!isPhone(tel)) {
                return Backend.code(400, "请输入正确的手机号");
            }
            String code = String.format("%06d", sms.nextInt(1000000));
            b.data.getAsJsonObject("smsCodes").addProperty(tel, code);
            System.out.println("[backend] 短信验证码 " + tel + ": " + code);
            return Backend.code(200, "验证码已发送");
        });

        // checks the code sent to usertel without using it up (edit-password needs it again)
        b.route("POST", LOGIN + "/check-code", call -> {
            JsonObject in = call.json();
            if (!codeMatches(b, str(in, "usertel"), str(in, "verCode"))) {
                return Backend.code(400, "验证码错误");
            }
            return Backend.code(200, "验证通过");
        });

        // sets a new password: with the code sent to loginName, or as that user signed in
        b.route("POST", LOGIN + "/login/edit-password", call -> {
            JsonObject in = call.json();
            String tel = str(in, "loginName");
            JsonObject user = userByTel(b, tel);
            if (user == null) {
                return Backend.code(400, "手机号不存在");
            }
            JsonObject caller = user(b, call);
            boolean byCode = codeMatches(b, tel, str(in, "verCode"));
            if (!byCode && (caller == null || !tel.equals(str(caller, "userTel")))) {
                return Backend.code(400, "验证码错误");
            }
            String password = str(in, "password");
            if (password == null || password.isEmpty()) {
                return Backend.code(400, "请输入新密码");
            }
            if (byCode) {
                b.data.getAsJsonObject("smsCodes").remove(tel);
            }
            user.addProperty("password", password);
            return Backend.code(200, "修改成功");
        });

        // logs in with phone and password: {code, msg, body: the user with its new token}
        b.route("POST", LOGIN + "/login", call -> {
            JsonObject in = call.json();
            JsonObject user = userByTel(b, str(in, "loginName"));
            if (user == null || !str(user, "password").equals(str(in, "password"))) {
                return Backend.code(400, "手机号或密码错误");
            }
            if (user.get("status").getAsInt() != 1) {
                return Backend.code(403, "账号已停用，请联系管理人员");
            }
            String token = "token-" + UUID.randomUUID();
            b.data.getAsJsonObject("sessions").addProperty(token, str(user, "userTel"));
            JsonObject body = user.deepCopy();
            body.remove("password");
            body.remove("status");
            body.addProperty("token", token);
            return Backend.envelope(body);
        });

        // registers a new, not yet certified (role 0) account with the code sent to the phone
        b.route("POST", LOGIN + "/register", call -> {
            JsonObject in = call.json();
            String tel = str(in, "loginName");
            if (!isPhone(tel)) {
                return Backend.code(400, "请输入正确的手机号");
            }
            if (userByTel(b, tel) != null) {
                return Backend.code(400, "该手机号已注册");
            }
            if (!codeMatches(b, tel, str(in, "verCode"))) {
                return Backend.code(400, "验证码错误");
            }
            String password = str(in, "password");
            if (password == null || password.isEmpty()) {
                return Backend.code(400, "请设置密码");
            }
            b.data.getAsJsonObject("smsCodes").remove(tel);
            JsonArray users = b.data.getAsJsonArray("users");
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(1001 + users.size()));
            user.addProperty("userTel", tel);
            user.addProperty("password", password);
            user.addProperty("userName", "");
            user.addProperty("custName", "");
            user.addProperty("custId", "");
            JsonObject role = new JsonObject();
            role.addProperty("code", 0);
            role.addProperty("msg", "未认证用户");
            user.add("role", role);
            user.addProperty("status", 1);
            for (String key : new String[]{"userProName", "userProCode", "userCityName", "userCityCode",
                    "userDistName", "userDistCode"}) {
                user.addProperty(key, "");
            }
            users.add(user);
            return Backend.code(200, "注册成功");
        });

        // the newest version, and whether it is newer than the caller's (VersionResponse)
        b.route("GET", S + "/api/v1/sysUpdatelog/getlog", call -> {
            JsonArray log = b.data.getAsJsonArray("versionLog");
            JsonObject latest = log.get(log.size() - 1).getAsJsonObject().deepCopy();
            String current = call.query("version");
            latest.addProperty("isNew", current != null && compareVersions(str(latest, "version"), current) > 0 ? 1 : 0);
            return Backend.ok(latest);
        });

        // feedback from the signed-in user
        b.route("POST", S + "/tbUserproposal/add-proposal", call -> {
            JsonObject user = user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            String remark = str(call.json(), "remark");
            if (remark == null || remark.trim().isEmpty()) {
                return Backend.code(400, "请输入反馈内容");
            }
            JsonArray proposals = b.data.getAsJsonArray("proposals");
            JsonObject p = new JsonObject();
            p.addProperty("id", String.valueOf(proposals.size() + 1));
            p.addProperty("userTel", str(user, "userTel"));
            p.addProperty("remark", remark);
            p.addProperty("createAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            proposals.add(p);
            return Backend.code(200, "提交成功");
        });
    }

    /**
     * The signed-in user who made the call (its bearer token, as login issued or as seeded in
     * "sessions"), or null. The object is the stored one: changes to it are kept.
     */
    public static JsonObject user(Backend b, Backend.Call call) {
        return userByTel(b, telOf(b, call.token));
    }

    /** The phone number of the user signed in with that token, or null. */
    public static String telOf(Backend b, String token) {
        JsonElement tel = token == null ? null : b.data.getAsJsonObject("sessions").get(token);
        return tel == null ? null : tel.getAsString();
    }

    /** The stored user with that phone number, or null. */
    public static JsonObject userByTel(Backend b, String tel) {
        if (tel == null) {
            return null;
        }
        for (JsonElement e : b.data.getAsJsonArray("users")) {
            if (tel.equals(str(e.getAsJsonObject(), "userTel"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean codeMatches(Backend b, String tel, String code) {
        JsonElement issued = tel == null ? null : b.data.getAsJsonObject("smsCodes").get(tel);
        return issued != null && code != null && issued.getAsString().equals(code);
    }

    private static boolean isPhone(String tel) {
        return tel != null && tel.matches("1\\d{10}");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Compares dotted versions number by number ("1.0.10" is newer than "1.0.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
