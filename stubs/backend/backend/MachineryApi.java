/*
 * Backend stand-in: work statistics, machine monitoring, the cooperative's machines, the task audit
 * of its work orders and their subsidy applications. Its own data sit under the key "machinery" of
 * stubs/backend/data/machinery.json; the statistics are counted from the signed-in user's work orders
 * (those its home lists show) under the key "workOrders" (an array of work records, as the work-order
 * list answers them).
 *   statisticsDate  the stand-in's "today" for the statistics periods (yyyy-MM-dd; the clock's when absent)
 *   machines        [MachineryDetailsBean's fields, plus custId (whose machine: the cooperative's custId for
 *                   its machines), userTel of its driver, online (1 online), wiredLoc {lng, lat} its last
 *                   position, caninfo [{name, value}] its CAN readings]
 *   applyAudits     [{id, applyId of its work order, custId of the cooperative, auditStatus (2 pending, 1 passed,
 *                   0 rejected), auditRemark (the reasons as a JSON string), isRead (a rejection seen by the
 *                   machinist), subsidyStatus (0 to apply, 1 applied, 2 not passed, 3 paid), applyCreatedAt}];
 *                   the lists show each with the fields of its work order
 *   coopOrders      the cooperative's completed work orders, in the shape of "workOrders", which they join
 *                   when the stand-in starts
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Backend.S;

class MachineryApi {

    /** Records per page of the audit and subsidy lists. */
    static final int PAGE_SIZE = 10;
    private static final Pattern DATE = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");
    /** A work order's dates, the first one filled being the day its work counts for. */
    private static final String[] ORDER_DATES = {"endTime", "beginTime", "taskEndAt", "taskBeginAt", "applyTime", "applyAt"};
    /** Fields an audit record shows of its work order; the order's values win where it has them. */
    private static final String[] ORDER_FIELDS = {"applyNumber", "areaSpace", "totalSpace", "confirmSpace", "areaDetail",
            "taskBeginAt", "taskEndAt", "plateNumber", "machineTypeName", "cropsTypeName", "landOperName", "ptLandOperName"};

    static void register(Backend b) {
        // the cooperative's completed work orders join the others (the audit's detail screen shows them)
        if (!b.data.has("workOrders")) {
            b.data.add("workOrders", new JsonArray());
        }
        for (JsonObject order : objects(machinery(b).get("coopOrders"))) {
            if (order(b, text(order, "applyId")) == null) {
                b.data.getAsJsonArray("workOrders").add(order);
            }
        }

        // the signed-in user's work orders (those the home lists show it) by state: 1 not started,
        // 2 working, 3 completed, 4 paused (counted as working)
        b.route("GET", S + "/api/v1/tbMachineapplyaudit/work-order-statistics-info", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            int finished = 0, unStart = 0, working = 0, total = 0;
            for (JsonObject order : workOrders(b, user, call.token)) {
                String state = text(order, "applyStatus");
                total++;
                if ("3".equals(state)) {
                    finished++;
                } else if ("1".equals(state)) {
                    unStart++;
                } else if ("2".equals(state) || "4".equals(state)) {
                    working++;
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("toalNum", total);
            counts.addProperty("finishedNum", finished);
            counts.addProperty("workingNum", working);
            counts.addProperty("unStartNum", unStart);
            JsonObject o = new JsonObject();
            o.add("receive", counts);
            return Backend.ok(o);
        });

        // the work done on the signed-in user's work orders in a period of the stand-in's today: 1 the
        // day, 2 its week, 3 its month, 4 its year
        b.route("GET", S + "/api/v1/tbMachineapplyaudit/work-task-statistics-info/{}", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            int type;
            try {
                type = Integer.parseInt(call.arg(0));
            } catch (NumberFormatException e) {
                type = 0;
            }
            if (type < 1 || type > 4) {
                return Backend.error(400, "统计周期不正确");
            }
            LocalDate today = today(b);
            double space = 0, confirm = 0, qualified = 0, unQualified = 0, duration = 0, mile = 0;
            for (JsonObject order : workOrders(b, user, call.token)) {
                LocalDate day = orderDay(order);
                if (day == null || !inPeriod(day, today, type)) {
                    continue;
                }
                space += number(order, "totalSpace");
                confirm += number(order, "confirmSpace");
                qualified += number(order, "qualifiedSpace");
                unQualified += number(order, "unQualifiedSpace");
                duration += number(order, "totalDuration");
                mile += number(order, "mile");
            }
            JsonObject receive = new JsonObject();
            receive.addProperty("totalSpace", round(space));
            receive.addProperty("confirmSpace", round(confirm));
            receive.addProperty("qualifiedSpace", round(qualified));
            receive.addProperty("unQualifiedSpace", Math.round(unQualified));
            receive.addProperty("totalDuration", round(duration));
            receive.addProperty("mile", round(mile));
            JsonObject o = new JsonObject();
            o.add("receive", receive);
            return Backend.ok(o);
        });

        // the signed-in user's machine (the one it drives): terminal, position with the online state
        // as acc, and CAN readings; no machineInfo when none is bound to the user
        b.route("GET", S + "/api/v1/tbMachineinfo/machine/monitor/data", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            JsonObject o = new JsonObject();
            for (JsonObject machine : machines(b)) {
                if (!text(machine, "userTel").isEmpty() && text(machine, "userTel").equals(text(user, "userTel"))) {
                    JsonObject info = new JsonObject();
                    info.addProperty("tboxDeviceNumber", deviceNumber(machine));
                    info.addProperty("machineTypeName", text(machine, "machineTypeName"));
                    info.addProperty("plateNumber", text(machine, "plateNumber"));
                    o.add("machineInfo", info);
                    JsonObject loc = machine.has("wiredLoc") ? machine.getAsJsonObject("wiredLoc").deepCopy() : new JsonObject();
                    loc.addProperty("acc", online(machine) ? 1 : 0);
                    o.add("wiredLoc", loc);
                    o.add("caninfo", machine.has("caninfo") ? machine.get("caninfo").deepCopy() : new JsonArray());
                    break;
                }
            }
            return Backend.ok(o);
        });

        // the signed-in user's cooperative's machines, online (onlineFlag=1) or offline (2)
        b.route("GET", S + "/api/v1/tbMachineinfo/machine/line-info", call -> {
            String flag = call.query("onlineFlag");
            if (!"1".equals(flag) && !"2".equals(flag)) {
                return Backend.error(400, "onlineFlag 不正确");
            }
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject machine : coopMachines(b, user)) {
                if (online(machine) == "1".equals(flag)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("machineId", text(machine, "machineId"));
                    row.addProperty("machineName", text(machine, "machineName"));
                    row.addProperty("plateNumber", text(machine, "plateNumber"));
                    row.addProperty("machinePciUrl", text(machine, "facadePicName"));
                    row.addProperty("deviceNumber", deviceNumber(machine));
                    list.add(row);
                }
            }
            return Backend.ok(list);
        });

        // how many of the signed-in user's cooperative's machines are online and offline
        b.route("GET", S + "/api/v1/tbMachineinfo/coop/machine/data", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            int online = 0, offline = 0;
            for (JsonObject machine : coopMachines(b, user)) {
                if (online(machine)) {
                    online++;
                } else {
                    offline++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("onlineMachineNum", online);
            o.addProperty("unOnlineMachineNum", offline);
            return Backend.ok(o);
        });

        // one machine's details
        b.route("GET", S + "/api/v1/tbMachineinfo/machine", call -> {
            String id = call.query("machineId");
            for (JsonObject machine : machines(b)) {
                if (text(machine, "machineId").equals(id)) {
                    return Backend.ok(machine);
                }
            }
            return Backend.error(404, "没有这台农机");
        });

        // the signed-in user's cooperative's work orders to audit, by auditStatus (2 pending, 1 passed,
        // 0 rejected), after lastId
        b.route("POST", S + "/api/v1/tbUserinfo/user-cust-applylist", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            JsonObject body = call.json();
            String status = text(body, "auditStatus");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject audit : audits(b, user)) {
                if (text(audit, "auditStatus").equals(status)) {
                    matching.add(audit);
                }
            }
            return Backend.ok(page(b, matching, text(body, "lastId"), PAGE_SIZE));
        });

        // pass ("1") or reject ("0", with the reasons as auditRemark) one pending work order; its
        // work order keeps the result in the home lists' terms (1 passed, 2 rejected) and its history
        b.route("POST", S + "/api/v1/tbUserinfo/user-apply-audit", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            JsonObject body = call.json();
            JsonObject audit = audit(b, user, text(body, "id"));
            if (audit == null) {
                return Backend.error(404, "没有这条作业申请");
            }
            String status = text(body, "auditStatus");
            if (!"0".equals(status) && !"1".equals(status)) {
                return Backend.error(400, "审核状态不正确");
            }
            if ("0".equals(status) && text(body, "auditRemark").replaceAll("[{}\\s]", "").isEmpty()) {
                return Backend.error(400, "驳回原因不能为空");
            }
            if (!"2".equals(text(audit, "auditStatus"))) {
                return Backend.error(409, "该作业已审核");
            }
            audit.addProperty("auditStatus", status);
            audit.addProperty("auditRemark", text(body, "auditRemark"));
            audit.addProperty("isRead", false);
            JsonObject order = order(b, text(audit, "applyId"));
            if (order != null) {
                boolean passed = "1".equals(status);
                order.addProperty("auditStatus", passed ? "1" : "2");
                order.addProperty("auditRemark", text(body, "auditRemark"));
                history(order, passed ? 7 : 8, passed ? "已通过" : "已驳回");
            }
            return Backend.code(200, "审核成功");
        });

        // the machinist has seen the cooperative's rejected work orders
        b.route("POST", S + "/api/v1/tbUserinfo/user-cust-isread", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            for (JsonObject audit : audits(b, user)) {
                if ("0".equals(text(audit, "auditStatus"))) {
                    audit.addProperty("isRead", true);
                }
            }
            return Backend.code(200, "成功");
        });

        // the cooperative (role 4): pending work orders; a machinist (role 5): rejected ones, isRead 1 when all are seen
        b.route("GET", S + "/api/v1/tbUserinfo/user-cust-applynum", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            boolean machinist = role(user) == 5;
            int num = 0;
            boolean unread = false;
            for (JsonObject audit : audits(b, user)) {
                String status = text(audit, "auditStatus");
                if (machinist && "0".equals(status)) {
                    num++;
                    unread |= !(audit.has("isRead") && audit.get("isRead").getAsBoolean());
                } else if (!machinist && "2".equals(status)) {
                    num++;
                    unread = true;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("isRead", unread ? 0 : 1);
            o.addProperty("num", num);
            return Backend.ok(o);
        });

        // passed work orders by subsidyStatus (0 to apply, 1 applied, 2 not passed, 3 paid), pageSize after lastId
        b.route("GET", S + "/api/v1/tbUserinfo/user-cust-subsidylist", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            String status = call.query("subsidyStatus");
            List<JsonObject> matching = new ArrayList<>();
            for (JsonObject audit : audits(b, user)) {
                if ("1".equals(text(audit, "auditStatus")) && text(audit, "subsidyStatus").equals(status)) {
                    matching.add(audit);
                }
            }
            int size;
            try {
                size = Integer.parseInt(call.query("pageSize"));
            } catch (NumberFormatException e) {
                size = PAGE_SIZE;
            }
            return Backend.ok(page(b, matching, call.query("lastId"), Math.max(1, size)));
        });

        // apply for the subsidy (0 -> 1), or the applied one was not passed (1 -> 2) or paid (1 -> 3)
        b.route("POST", S + "/api/v1/tbUserinfo/user-subsidy-audit", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            JsonObject body = call.json();
            JsonObject audit = audit(b, user, text(body, "id"));
            if (audit == null) {
                return Backend.code(404, "没有这条补贴记录");
            }
            String to = text(body, "subsidyStatus");
            String from = text(audit, "subsidyStatus");
            boolean allowed = "0".equals(from) ? "1".equals(to) : "1".equals(from) && ("2".equals(to) || "3".equals(to));
            if (!"1".equals(text(audit, "auditStatus")) || !allowed) {
                return Backend.code(400, "当前补贴状态不能进行此操作");
            }
            audit.addProperty("subsidyStatus", to);
            JsonObject order = order(b, text(audit, "applyId"));
            if (order != null) {
                order.addProperty("subsidyStatus", to);
            }
            return Backend.code(200, "操作成功");
        });
    }

    static JsonObject machinery(Backend b) {
        return b.data.getAsJsonObject("machinery");
    }

    static List<JsonObject> machines(Backend b) {
        return objects(machinery(b).get("machines"));
    }

    /** The machines of the user's cooperative (its custId). */
    private static List<JsonObject> coopMachines(Backend b, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject machine : machines(b)) {
            if (!text(user, "custId").isEmpty() && text(user, "custId").equals(text(machine, "custId"))) {
                out.add(machine);
            }
        }
        return out;
    }

    private static boolean online(JsonObject machine) {
        return machine.has("online") && machine.get("online").getAsInt() == 1;
    }

    /** The audit records of the user's cooperative (its custId), by id. */
    static List<JsonObject> audits(Backend b, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject audit : objects(machinery(b).get("applyAudits"))) {
            if (!text(user, "custId").isEmpty() && text(user, "custId").equals(text(audit, "custId"))) {
                out.add(audit);
            }
        }
        out.sort((x, y) -> text(x, "id").compareTo(text(y, "id")));
        return out;
    }

    static List<JsonObject> workOrders(Backend b) {
        return objects(b.data.get("workOrders"));
    }

    /** The work orders the home lists show the user (WorkOrderApi's choice). */
    private static List<JsonObject> workOrders(Backend b, JsonObject user, String token) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : workOrders(b)) {
            if (WorkOrderApi.visible(order, user, token)) {
                out.add(order);
            }
        }
        return out;
    }

    private static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> out = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static JsonObject audit(Backend b, JsonObject user, String id) {
        for (JsonObject audit : audits(b, user)) {
            if (text(audit, "id").equals(id)) {
                return audit;
            }
        }
        return null;
    }

    private static JsonObject order(Backend b, String applyId) {
        for (JsonObject order : workOrders(b)) {
            if (text(order, "applyId").equals(applyId)) {
                return order;
            }
        }
        return null;
    }

    /**
     * A page of the records (sorted by id) whose id comes after lastId (all of them when lastId is
     * empty), each with the fields of its work order.
     */
    private static JsonObject page(Backend b, List<JsonObject> records, String lastId, int size) {
        List<JsonObject> after = new ArrayList<>();
        for (JsonObject record : records) {
            if (lastId == null || lastId.isEmpty() || text(record, "id").compareTo(lastId) > 0) {
                after.add(record);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = 0; i < after.size() && i < size; i++) {
            JsonObject row = after.get(i).deepCopy();
            JsonObject order = order(b, text(row, "applyId"));
            if (order != null) {
                for (String field : ORDER_FIELDS) {
                    if (order.has(field) && !order.get(field).isJsonNull()) {
                        row.add(field, order.get(field));
                    }
                }
            }
            data.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", records.size());
        o.addProperty("pageSize", size);
        o.addProperty("pageIndex", (records.size() - after.size()) / size + 1);
        o.add("data", data);
        return o;
    }

    /** Adds an entry to the top of the work order's history (newest first), as the home lists keep it. */
    private static void history(JsonObject order, int stateChange, String remark) {
        JsonArray old = order.has("histories") ? order.getAsJsonArray("histories") : new JsonArray();
        JsonObject h = new JsonObject();
        h.addProperty("id", text(order, "applyId") + "-" + (old.size() + 1));
        h.addProperty("businessId", text(order, "applyId"));
        h.addProperty("stateChange", stateChange);
        h.addProperty("createdAt", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        h.addProperty("remark", remark);
        JsonArray histories = new JsonArray();
        histories.add(h);
        histories.addAll(old);
        order.add("histories", histories);
    }

    /** The user's role code. */
    private static int role(JsonObject user) {
        JsonElement role = user.get("role");
        if (role != null && role.isJsonObject() && role.getAsJsonObject().has("code")) {
            return role.getAsJsonObject().get("code").getAsInt();
        }
        return role != null && role.isJsonPrimitive() ? role.getAsInt() : 0;
    }

    private static String deviceNumber(JsonObject machine) {
        for (JsonObject device : objects(machine.get("list"))) {
            if (device.has("installType") && device.get("installType").getAsInt() == 1) {
                return text(device, "deviceNumber");
            }
        }
        return "";
    }

    /** The stand-in's today: "statisticsDate" of its data (yyyy-MM-dd), else the clock's. */
    private static LocalDate today(Backend b) {
        String date = text(machinery(b), "statisticsDate");
        return date.isEmpty() ? LocalDate.now() : LocalDate.parse(date);
    }

    private static LocalDate orderDay(JsonObject order) {
        for (String field : ORDER_DATES) {
            Matcher m = DATE.matcher(text(order, field));
            if (m.find()) {
                return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            }
        }
        return null;
    }

    private static boolean inPeriod(LocalDate day, LocalDate today, int type) {
        switch (type) {
            case 1:
                return day.equals(today);
            case 2:
                LocalDate monday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                return !day.isBefore(monday) && !day.isAfter(monday.plusDays(6));
            case 3:
                return day.getYear() == today.getYear() && day.getMonthValue() == today.getMonthValue();
            default:
                return day.getYear() == today.getYear();
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(JsonObject o, String key) {
        try {
            String s = text(o, key).trim();
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException | UnsupportedOperationException e) {
            return 0;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
