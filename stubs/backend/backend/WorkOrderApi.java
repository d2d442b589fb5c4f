/*
 * Backend stand-in: the work orders of the home screens and what is done with them. The signed-in
 * user (from the bearer token), the job-type tree, the lists by status with their filters and
 * paging, an order's detail and history, start / pause / resume / delete, the settlement figures
 * worked out from the order's measurements, the settlement itself, feedback, the track, and the
 * addresses of the order's photos.
 *
 * An order (data key "workOrders", shared with the dispatch wizard, which adds new ones) holds the
 * fields of a list row and of the detail side by side. Besides those it keeps: "ownerId"/"ownerTel"
 * (or "userToken") of the user who sent it, "histories" (newest first), the measurements the
 * machine reported ("totalSpace" worked, "repeatSpace", "unQualifiedSpace", "mile", "avgDepth",
 * "avgWidth", "avgSpeed", "totalDuration"), "trajectory" ([[{lat,lng}]]) and "auditStatus" in the
 * list's terms ("0" in audit, "1" passed, "2" rejected) with "auditRemark".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static backend.Backend.S;

class WorkOrderApi {

    static final String ORDERS = "workOrders";

    /** Order states: 1 not started, 2 working, 3 completed, 4 paused. */
    static final int NOT_STARTED = 1, WORKING = 2, COMPLETED = 3, PAUSED = 4;

    /** The history entries the timeline knows (WorkHistoryAdapter). */
    static final int DISPATCHED = 1, STARTED = 2, SETTLED = 3, FEEDBACK = 4, HANDLED = 5, PAUSE = 6,
            PASSED = 7, REJECTED = 8;

    /** The fields of a list row (WorkRecordBeans.DataBean) that are text. */
    private static final String[] ROW_TEXT = {"applyAt", "applyId", "plateNumber", "qualifiedSpace",
            "areaDetail", "machineTypeName", "cropsTypeName", "taskBeginAt", "taskEndAt", "subsidyStatus", "endTime",
            "totalDuration", "applyNumber", "landOperName", "confirmSpace", "ptLandOperName", "applyTime", "beginTime",
            "avgDepth", "unQualifiedSpace", "avgWidth", "avgSpeed", "totalSpace", "macUserId", "repeatSpace", "custId",
            "mile"};

    /** The text fields of an order's detail (HomeJobDetails.ApplyInfoBean). */
    private static final String[] INFO_TEXT = {"applyNumber", "applyRemark", "areaDetail", "areaId", "areaName",
            "areaPic", "areaPolygon", "auditRemark", "beginTime", "cropsTypeName", "custName", "demandDepth", "endTime",
            "landOperName", "macUserId", "macUserName", "macUserTel", "machineId", "plateNumber", "ptLandOperName",
            "tillLandOperName"};

    static void register(Backend b) {
        // the signed-in user's profile, read by the home tabs and "mine"
        b.route("POST", S + "/api/v1/tbUserinfo/mine/get-userinfo", call -> {
            JsonObject user = user(b, call.token);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            return Backend.ok(profile(user));
        });

        // the job-type tree: [{id, parentId, operationName, custId, children: [...]}]
        b.route("GET", S + "/tbLandoperinfo/landoper-type", call -> Backend.ok(b.data.getAsJsonArray("landOperTypes")));

        // new orders the user has not seen in a list yet
        b.route("GET", S + "/api/v1/tbMachineapplyinfo/index/get-count", call -> {
            JsonObject user = user(b, call.token);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            int count = 0;
            for (JsonObject order : orders(b)) {
                if (visible(order, user, call.token) && !bool(order, "isRead")) {
                    count++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", count);
            return Backend.ok(o);
        });

        // a page of the user's orders in one state (0 all, 1, 2 with the paused, 3), newest first
        b.route("POST", S + "/api/v1/tbMachineapplyaudit/index/work-info-list", call -> {
            JsonObject user = user(b, call.token);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            JsonObject q = call.json();
            int state = integer(text(q, "applyStatus"), 0);
            int pageSize = Math.max(1, integer(text(q, "pageSize"), 15));
            int pageIndex = Math.max(1, integer(text(q, "pageIndex"), 1));
            String parentType = text(q, "ptLandOperId");
            String childType = text(q, "landOperId");
            String from = text(q, "taskBeginAt");
            String to = text(q, "taskEndAt");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject order : orders(b)) {
                int status = integer(text(order, "applyStatus"), 0);
                boolean inState = state == 0 || status == state || (state == WORKING && status == PAUSED);
                if (visible(order, user, call.token) && inState
                        && (parentType.isEmpty() || parentType.equals(text(order, "ptLandOperId")))
                        && (childType.isEmpty() || childType.equals(text(order, "landOperId")))
                        && inPeriod(order, from, to)) {
                    found.add(order);
                }
            }
            found.sort((x, y) -> text(y, "applyTime").compareTo(text(x, "applyTime")));
            JsonArray rows = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(found.size(), pageIndex * pageSize); i++) {
                rows.add(row(found.get(i), user, call.token));
                found.get(i).addProperty("isRead", true);
            }
            JsonObject page = new JsonObject();
            page.addProperty("count", found.size());
            page.addProperty("pageSize", pageSize);
            page.addProperty("pageIndex", pageIndex);
            page.add("data", rows);
            return Backend.ok(page);
        });

        // an order's detail: {applyInfo, applyTask, histories}
        b.route("GET", S + "/api/v1/tbMachineapplyaudit/index/apply-info/{}", call -> {
            JsonObject order = order(b, call.arg(0));
            if (order == null) {
                return Backend.error(404, "作业单不存在");
            }
            JsonObject o = new JsonObject();
            o.add("applyInfo", applyInfo(order, user(b, call.token), call.token));
            o.add("applyTask", applyTask(order));
            o.add("histories", histories(order));
            return Backend.ok(o);
        });

        // a completed order's detail: {machineAudit, applyInfo, histories}
        b.route("GET", S + "/api/v1/tbMachineapplyaudit/index/apply-detail-info", call -> {
            JsonObject order = order(b, call.query("applyId"));
            if (order == null) {
                return Backend.error(404, "作业单不存在");
            }
            JsonObject o = new JsonObject();
            o.add("machineAudit", settlement(order));
            o.add("applyInfo", applyInfo(order, user(b, call.token), call.token));
            o.add("histories", histories(order));
            return Backend.ok(o);
        });

        // deleting an order that has not been started
        b.route("GET", S + "/api/v1/tbMachineapplyinfo/delete//{}", call -> {
            JsonObject order = order(b, call.arg(0));
            if (order == null) {
                return Backend.code(404, "作业单不存在");
            }
            if (integer(text(order, "applyStatus"), 0) != NOT_STARTED) {
                return Backend.code(400, "作业已开始，不能删除");
            }
            b.data.getAsJsonArray(ORDERS).remove(order);
            return Backend.code(200, "删除成功");
        });

        // the first start of an order
        b.route("POST", S + "/api/v1/tbMachineapplyinfo/index/apply-start/{}", call -> {
            JsonObject order = order(b, call.arg(0));
            if (order == null) {
                return Backend.code(404, "作业单不存在");
            }
            if (integer(text(order, "applyStatus"), 0) != NOT_STARTED) {
                return Backend.code(400, "作业单不是未开始状态");
            }
            String now = now();
            order.addProperty("applyStatus", WORKING);
            order.addProperty("taskBeginAt", now);
            history(order, STARTED, now, "开始作业");
            return Backend.code(200, "作业已开始");
        });

        // pausing: the row comes back with the confirmed area so far
        b.route("GET", S + "/api/v1/tbMachineapplyinfo/index/apply-pause/{}", call -> {
            JsonObject order = order(b, call.arg(0));
            if (order == null) {
                return Backend.code(404, "作业单不存在");
            }
            if (integer(text(order, "applyStatus"), 0) != WORKING) {
                return Backend.code(400, "作业单不在作业中");
            }
            order.addProperty("applyStatus", PAUSED);
            computeFigures(order);
            history(order, PAUSE, now(), "暂停作业");
            return Backend.envelope(row(order, user(b, call.token), call.token));
        });

        // starting again after a pause
        b.route("POST", S + "/api/v1/tbMachineapplyinfo/index/apply-sec-pause/{}", call -> {
            JsonObject order = order(b, call.arg(0));
            if (order == null) {
                return Backend.code(404, "作业单不存在");
            }
            int status = integer(text(order, "applyStatus"), 0);
            if (status != PAUSED && !(status == NOT_STARTED && !text(order, "taskBeginAt").isEmpty())) {
                return Backend.code(400, "作业单不在暂停状态");
            }
            order.addProperty("applyStatus", WORKING);
            history(order, STARTED, now(), "继续作业");
            return Backend.code(200, "作业已继续");
        });

        // the figures to settle: body null while the machine has reported no work
        b.route("GET", S + "/api/v1/tbMachineapplyinfo/index/apply-settlement-info/{}", call -> {
            JsonObject order = order(b, call.arg(0));
            if (order == null) {
                return Backend.code(404, "作业单不存在");
            }
            int status = integer(text(order, "applyStatus"), 0);
            if (status != WORKING && status != PAUSED) {
                return Backend.code(400, "作业单不在作业中");
            }
            if (decimal(text(order, "totalSpace")).signum() <= 0) {
                return Backend.envelope(JsonNull.INSTANCE);
            }
            computeFigures(order);
            JsonObject body = settlement(order);
            body.addProperty("applyStatus", String.valueOf(status));
            body.add("histories", histories(order));
            return Backend.envelope(body);
        });

        // settling: the order is completed and goes to audit
        b.route("POST", S + "/api/v1/tbMachineapplyinfo/index/apply-settlement", call -> {
            JsonObject order = order(b, text(call.json(), "applyId"));
            if (order == null) {
                return Backend.code(404, "作业单不存在");
            }
            int status = integer(text(order, "applyStatus"), 0);
            if (status != WORKING && status != PAUSED) {
                return Backend.code(400, "作业单不在作业中");
            }
            if (decimal(text(order, "totalSpace")).signum() <= 0) {
                return Backend.code(400, "暂无作业数据，不能结算");
            }
            String now = now();
            computeFigures(order);
            order.addProperty("applyStatus", COMPLETED);
            order.addProperty("taskEndAt", now);
            order.addProperty("auditStatus", "0");
            history(order, SETTLED, now, "结算");
            return Backend.code(200, "结算成功");
        });

        // feedback on an order's figures
        b.route("POST", S + "/api/v1/tbMachineapplyaudit/index/feedback", call -> {
            JsonObject q = call.json();
            String remark = text(q, "feedBackRemark").trim();
            if (remark.isEmpty()) {
                return Backend.code(400, "请输入反馈内容");
            }
            JsonObject order = order(b, text(q, "applyId"));
            if (order == null) {
                return Backend.code(404, "作业单不存在");
            }
            String now = now();
            order.addProperty("isFeedBack", 1);
            order.addProperty("feedBackStatus", 0);
            if (!order.has("feedbacks")) {
                order.add("feedbacks", new JsonArray());
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("feedBackRemark", remark);
            feedback.addProperty("createdAt", now);
            order.getAsJsonArray("feedbacks").add(feedback);
            history(order, FEEDBACK, now, remark);
            return Backend.code(200, "反馈提交成功");
        });

        // the track of the order's work: [[{lat, lng}, ...], ...]
        b.route("GET", S + "/api/v1/tbMachineapplyinfo/trajectory/{}", call -> {
            JsonObject order = order(b, call.arg(0));
            if (order == null) {
                return Backend.error(404, "作业单不存在");
            }
            return Backend.ok(order.has("trajectory") ? order.get("trajectory") : new JsonArray());
        });

    }

    /** The user the token belongs to (the account's sessions). */
    static JsonObject user(Backend b, String token) {
        return token == null ? null : AccountApi.userByTel(b, AccountApi.telOf(b, token));
    }

    /** get-userinfo's answer from a user record. */
    private static JsonObject profile(JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", userId(user));
        o.addProperty("userName", first(user, "userName", "name"));
        o.addProperty("userTel", phone(user));
        o.addProperty("custId", text(user, "custId"));
        o.addProperty("custName", text(user, "custName"));
        JsonObject role = new JsonObject();
        role.addProperty("code", role(user));
        String msg = user.get("role") != null && user.get("role").isJsonObject()
                ? text(user.getAsJsonObject("role"), "msg") : first(user, "roleMsg", "roleName");
        role.addProperty("msg", msg.isEmpty() ? ROLE_NAMES[Math.max(0, Math.min(role(user), 5))] : msg);
        o.add("role", role);
        for (String f : new String[]{"userProName", "userCityName", "userDistName", "userProCode", "userCityCode",
                "userDistCode"}) {
            o.addProperty(f, text(user, f));
        }
        return o;
    }

    private static final String[] ROLE_NAMES = {"未认证", "农户", "机手", "农户(机手)", "合作社", "平台"};

    /** The role code: "role" as a number or {code}, else "roleCode" or "code". */
    static int role(JsonObject user) {
        JsonElement r = user.get("role");
        if (r != null && r.isJsonObject()) {
            return integer(text(r.getAsJsonObject(), "code"), 0);
        }
        return integer(first(user, "role", "roleCode", "code"), 0);
    }

    static String userId(JsonObject user) {
        return first(user, "id", "userId");
    }

    static String phone(JsonObject user) {
        return first(user, "userTel", "phone");
    }

    /** Whether the user sent the order. */
    private static boolean mine(JsonObject order, JsonObject user, String token) {
        return (!text(order, "ownerId").isEmpty() && text(order, "ownerId").equals(userId(user)))
                || (!text(order, "ownerTel").isEmpty() && text(order, "ownerTel").equals(phone(user)))
                || (token != null && token.equals(text(order, "userToken")));
    }

    /** Whether the order is given to the user as its machinist. */
    private static boolean assigned(JsonObject order, JsonObject user) {
        return (!text(order, "macUserId").isEmpty() && text(order, "macUserId").equals(userId(user)))
                || (!text(order, "macUserTel").isEmpty() && text(order, "macUserTel").equals(phone(user)));
    }

    /**
     * Who sees an order: a cooperative (4) those of its own (custId) too, the others (the
     * cooperative's machinist 5 included) those they sent or work on. An unauthenticated user (0)
     * sees none.
     */
    static boolean visible(JsonObject order, JsonObject user, String token) {
        switch (role(user)) {
            case 0:
                return false;
            case 4:
                return mine(order, user, token)
                        || (!text(user, "custId").isEmpty() && text(user, "custId").equals(text(order, "custId")));
            default:
                return mine(order, user, token) || assigned(order, user);
        }
    }

    /** Whether the order's time (worked, else planned) meets "from … to" (each may be empty). */
    private static boolean inPeriod(JsonObject order, String from, String to) {
        String start = first(order, "taskBeginAt", "beginTime");
        String end = first(order, "taskEndAt", "endTime");
        if (end.isEmpty()) {
            end = start;
        }
        return (from.isEmpty() || end.isEmpty() || minute(end).compareTo(minute(from)) >= 0)
                && (to.isEmpty() || start.isEmpty() || minute(start).compareTo(minute(to)) <= 0);
    }

    /** "yyyy-MM-dd HH:mm" of a time written "yyyy-M-d[ H:mm[:ss]]" (the time filter sends "2024-5-3 00:00"). */
    private static String minute(String time) {
        String[] parts = time.trim().replace('/', '-').split("[-: ]+");
        int[] f = {0, 1, 1, 0, 0};
        for (int i = 0; i < f.length && i < parts.length; i++) {
            f[i] = integer(parts[i], f[i]);
        }
        return String.format("%04d-%02d-%02d %02d:%02d", f[0], f[1], f[2], f[3], f[4]);
    }

    /** A list row (WorkRecordBeans.DataBean). */
    private static JsonObject row(JsonObject order, JsonObject user, String token) {
        JsonObject o = new JsonObject();
        for (String f : ROW_TEXT) {
            o.addProperty(f, text(order, f));
        }
        o.addProperty("areaSpace", plain(decimal(text(order, "areaSpace"))));
        o.addProperty("applyStatus", text(order, "applyStatus"));
        o.addProperty("auditStatus", first(order, "auditStatus").isEmpty() ? "0" : text(order, "auditStatus"));
        o.addProperty("isFeedBack", integer(text(order, "isFeedBack"), 0));
        o.addProperty("feedBackStatus", integer(text(order, "feedBackStatus"), 0));
        o.addProperty("applyOwner", integer(text(order, "applyOwner"), 0));
        o.addProperty("isRead", bool(order, "isRead"));
        o.addProperty("myself", user != null && mine(order, user, token));
        return o;
    }

    /** The order as its detail shows it (HomeJobDetails.ApplyInfoBean). */
    private static JsonObject applyInfo(JsonObject order, JsonObject user, String token) {
        JsonObject o = new JsonObject();
        for (String f : INFO_TEXT) {
            o.addProperty(f, text(order, f));
        }
        o.addProperty("applyStatus", integer(text(order, "applyStatus"), 0));
        // 1: never started yet (apply-start), 2: started before (apply-sec-pause)
        o.addProperty("applyType", text(order, "taskBeginAt").isEmpty() ? 1 : 2);
        o.addProperty("areaSpace", decimal(text(order, "areaSpace")).doubleValue());
        o.addProperty("areaLat", decimal(text(order, "areaLat")).doubleValue());
        o.addProperty("areaLng", decimal(text(order, "areaLng")).doubleValue());
        o.addProperty("isPlanArea", bool(order, "isPlanArea"));
        o.addProperty("myself", user != null && mine(order, user, token));
        // each photo as the JSON of its file, {"ossName": key}
        JsonArray pics = new JsonArray();
        if (order.has("pics") && order.get("pics").isJsonArray()) {
            for (JsonElement p : order.getAsJsonArray("pics")) {
                String pic = p.isJsonPrimitive() ? p.getAsString() : p.toString();
                if (!pic.trim().startsWith("{")) {
                    JsonObject file = new JsonObject();
                    file.addProperty("name", pic);
                    file.addProperty("ossName", pic);
                    pic = file.toString();
                }
                pics.add(pic);
            }
        }
        o.add("pics", pics);
        return o;
    }

    /** The settlement part of a detail (HomeJobDetails.ApplyTaskBean); audit 0 rejected, 1 passed, 2 open. */
    private static JsonObject applyTask(JsonObject order) {
        JsonObject o = new JsonObject();
        o.addProperty("areaSpace", decimal(text(order, "areaSpace")).doubleValue());
        for (String f : new String[]{"confirmSpace", "mile", "qualifiedSpace", "repeatSpace", "totalSpace",
                "unQualifiedSpace", "auditRemark"}) {
            o.addProperty(f, text(order, f));
        }
        String audit = text(order, "auditStatus");
        o.addProperty("auditStatus", "1".equals(audit) ? 1 : "2".equals(audit) ? 0 : 2);
        return o;
    }

    /** The settlement figures and what they are of (the settlement body / machineAudit). */
    private static JsonObject settlement(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"applyId", "applyNumber", "confirmSpace", "repeatSpace", "unQualifiedSpace",
                "qualifiedSpace", "totalDuration", "totalSpace", "avgSpeed", "avgDepth", "mile", "avgWidth",
                "cropsTypeName", "areaDetail", "machineTypeName", "plateNumber", "applyAt", "applyTime",
                "tillLandOperName", "landOperName", "beginTime", "endTime", "taskBeginAt", "taskEndAt"}) {
            o.addProperty(f, text(order, f));
        }
        o.addProperty("areaSpace", plain(decimal(text(order, "areaSpace"))));
        return o;
    }

    /**
     * The figures worked out from the machine's measurements: the qualified area is the worked area
     * without the repeated and the substandard parts, and the platform confirms it up to the area
     * ordered.
     */
    static void computeFigures(JsonObject order) {
        BigDecimal total = decimal(text(order, "totalSpace"));
        BigDecimal repeat = decimal(text(order, "repeatSpace"));
        BigDecimal unqualified = decimal(text(order, "unQualifiedSpace"));
        BigDecimal qualified = total.subtract(repeat).subtract(unqualified).max(BigDecimal.ZERO);
        BigDecimal ordered = decimal(text(order, "areaSpace"));
        order.addProperty("qualifiedSpace", plain(qualified));
        order.addProperty("confirmSpace", plain(ordered.signum() > 0 ? qualified.min(ordered) : qualified));
    }

    /** The order's history, newest first (each as HomeJobDetails.HistoriesBean). */
    private static JsonArray histories(JsonObject order) {
        return order.has("histories") ? order.getAsJsonArray("histories").deepCopy() : new JsonArray();
    }

    private static void history(JsonObject order, int stateChange, String at, String remark) {
        if (!order.has("histories")) {
            order.add("histories", new JsonArray());
        }
        JsonArray old = order.getAsJsonArray("histories");
        JsonObject h = new JsonObject();
        h.addProperty("id", text(order, "applyId") + "-" + (old.size() + 1));
        h.addProperty("businessId", text(order, "applyId"));
        h.addProperty("stateChange", stateChange);
        h.addProperty("createdAt", at);
        h.addProperty("remark", remark);
        JsonArray histories = new JsonArray();
        histories.add(h);
        histories.addAll(old);
        order.add("histories", histories);
    }

    private static List<JsonObject> orders(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        if (b.data.has(ORDERS)) {
            for (JsonElement e : b.data.getAsJsonArray(ORDERS)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonObject order(Backend b, String applyId) {
        if (applyId == null || applyId.isEmpty()) {
            return null;
        }
        for (JsonObject order : orders(b)) {
            if (applyId.equals(text(order, "applyId"))) {
                return order;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of the fields that is set, or "". */
    private static String first(JsonObject o, String... fields) {
        for (String f : fields) {
            if (!text(o, f).isEmpty()) {
                return text(o, f);
            }
        }
        return "";
    }

    private static boolean bool(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonPrimitive()
                && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "1".equals(e.getAsString()));
    }

    private static int integer(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A figure as the app shows it: "12.5", "12", "0". */
    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }
}
