/*
 * Backend stand-in: the calls of the dispatch wizard (send a work order in three steps): the
 * cooperative's fences and their plots, the fence check of a drawn plot, the machinists, the crop
 * dictionary, and the new work order itself.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.Backend.S;

class DispatchApi {

    /**
     * The top-level key of the work orders, shared with the home lists: an array of orders, each
     * with the fields of a list row (WorkRecordBeans.DataBean) and of the detail
     * (HomeJobDetails.ApplyInfoBean) side by side, and its "histories".
     */
    static final String WORK_ORDERS = "workOrders";

    private static long lastId;

    static void register(Backend b) {
        // the fences of the signed-in user's cooperative (custId): Gson -> ArrayList<FenceListBean>
        b.route("GET", S + "/tbFenceinfo/query-fenceinfo", call -> {
            JsonObject user = AccountApi.user(b, call);
            if (user == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            JsonArray fences = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("fences")) {
                if (!text(user, "custId").isEmpty() && text(user, "custId").equals(text(e.getAsJsonObject(), "custId"))) {
                    fences.add(e);
                }
            }
            return Backend.ok(fences);
        });

        // a drawn plot's outline: body 0 when it is one face, 1 when it has several
        b.route("POST", S + "/tbFenceinfo/validate-fenceinfo", call -> {
            JsonElement polygon = call.json().get("fencePolygon");
            if (polygon == null || polygon.isJsonNull() || polygon.getAsString().trim().isEmpty()) {
                return Backend.code(400, "地块坐标不能为空");
            }
            return Backend.envelope(new JsonPrimitive(faces(polygon.getAsString()) > 1 ? 1 : 0));
        });

        // a fence's plots: every plot (drawn on the map) and those free to choose
        b.route("GET", S + "/tbFencearea/choose-fence-area/{}", call -> {
            JsonObject byFence = b.data.getAsJsonObject("fenceAreas");
            if (!byFence.has(call.arg(0))) {
                return Backend.error(404, "没有这个围栏");
            }
            JsonArray all = new JsonArray();
            JsonArray choosable = new JsonArray();
            for (JsonElement e : byFence.getAsJsonArray(call.arg(0))) {
                JsonObject area = e.getAsJsonObject().deepCopy();
                boolean free = !area.has("choosable") || area.get("choosable").getAsBoolean();
                area.remove("choosable");
                all.add(area);
                if (free) {
                    choosable.add(area);
                }
            }
            JsonObject o = new JsonObject();
            o.add("chooseFenceAreaList", choosable);
            o.add("allFenceAreaList", all);
            return Backend.ok(o);
        });

        // machinists whose name, phone or plate number holds the keyword (all for an empty one)
        b.route("GET", S + "/api/v1/tbUserinfo/query-user", call -> {
            String keyword = call.query("keyword") == null ? "" : call.query("keyword").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : b.data.getAsJsonArray("machinists")) {
                JsonObject m = e.getAsJsonObject();
                if (keyword.isEmpty() || text(m, "macUserName").contains(keyword)
                        || text(m, "macUserTel").contains(keyword) || text(m, "plateNumber").contains(keyword)) {
                    found.add(m);
                }
            }
            return Backend.ok(found);
        });

        // the crop dictionary: {code, msg, body: [{id, code, name}]}
        b.route("GET", S + "/tbDatadictionary/datadictionarys/query-dict/cropsType",
                call -> Backend.envelope(b.data.getAsJsonArray("cropTypes")));

        // a new work order (MachineApplyInfoDto): it joins the work orders as not started
        b.route("POST", S + "/api/v1/tbMachineapplyinfo/add-machineapply", call -> {
            JsonObject sender = AccountApi.user(b, call);
            if (sender == null) {
                return Backend.error(401, "登录已失效，请重新登录");
            }
            JsonObject dto = call.json();
            String missing = firstMissing(dto, "areaSpace", "beginTime", "endTime", "ptLandOperId", "landOperId",
                    "cropsType", "demandDepth", "macUserId");
            if (missing != null) {
                return Backend.code(400, "缺少参数: " + missing);
            }
            if (!b.data.has(WORK_ORDERS)) {
                b.data.add(WORK_ORDERS, new JsonArray());
            }
            b.data.getAsJsonArray(WORK_ORDERS).add(order(b, dto, sender));
            return Backend.code(200, "派单成功");
        });
    }

    /**
     * The stored order: what was sent, the names behind its ids, the list row's fields, and its
     * sender ("ownerId"/"ownerTel", with the sender's cooperative as "custId"/"custName"), by which
     * the home lists tell whose it is.
     */
    private static JsonObject order(Backend b, JsonObject dto, JsonObject sender) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        String id = String.valueOf(nextId());
        JsonObject o = dto.deepCopy();
        o.addProperty("id", id);
        o.addProperty("applyId", id);
        o.addProperty("applyNumber", "P" + id);
        o.addProperty("applyStatus", 1);
        o.addProperty("applyAt", now);
        o.addProperty("applyTime", now);
        o.addProperty("createdAt", now);
        o.addProperty("taskBeginAt", "");
        o.addProperty("taskEndAt", "");
        o.addProperty("ownerId", text(sender, "id"));
        o.addProperty("ownerTel", text(sender, "userTel"));
        o.addProperty("custId", text(sender, "custId"));
        o.addProperty("custName", text(sender, "custName"));
        o.addProperty("areaLat", number(dto, "areaLat"));
        o.addProperty("areaLng", number(dto, "areaLng"));
        o.addProperty("cropsTypeName", name(b.data.getAsJsonArray("cropTypes"), text(dto, "cropsType"), "name"));
        o.addProperty("ptLandOperName", landOperName(b.data, text(dto, "ptLandOperId")));
        o.addProperty("landOperName", landOperName(b.data, text(dto, "landOperId")));
        JsonObject area = find(b.data.getAsJsonObject("fenceAreas").getAsJsonArray(text(dto, "fenceId")), "id",
                text(dto, "areaId"));
        if (area != null) {
            o.addProperty("areaName", text(area, "areaName"));
        }
        JsonObject machinist = find(b.data.getAsJsonArray("machinists"), "macUserId", text(dto, "macUserId"));
        o.addProperty("machineTypeName", machinist == null ? "" : text(machinist, "machineTypeName"));
        o.addProperty("machineId", machinist == null ? "" : text(machinist, "machineId"));
        JsonArray pics = new JsonArray();
        if (dto.has("fileInfoList") && dto.get("fileInfoList").isJsonArray()) {
            for (JsonElement f : dto.getAsJsonArray("fileInfoList")) {
                JsonElement file = f.isJsonPrimitive() ? JsonParser.parseString(f.getAsString()) : f;
                pics.add(file.getAsJsonObject().get("ossName").getAsString());
            }
        }
        o.add("pics", pics);
        for (String zero : new String[]{"confirmSpace", "qualifiedSpace", "unQualifiedSpace", "repeatSpace",
                "totalSpace", "mile", "avgDepth", "avgWidth", "avgSpeed", "totalDuration"}) {
            o.addProperty(zero, "0");
        }
        o.addProperty("subsidyStatus", "0");
        o.addProperty("auditStatus", "0");
        o.addProperty("isRead", false);
        o.addProperty("isFeedBack", 0);
        o.addProperty("feedBackStatus", 0);
        o.addProperty("applyOwner", 0);
        JsonObject dispatched = new JsonObject();
        dispatched.addProperty("id", id + "01");
        dispatched.addProperty("businessId", id);
        dispatched.addProperty("stateChange", 1);
        dispatched.addProperty("createdAt", now);
        dispatched.addProperty("remark", "作业派发");
        JsonArray histories = new JsonArray();
        histories.add(dispatched);
        o.add("histories", histories);
        return o;
    }

    /** Ids that grow with time and never repeat within a run. */
    private static synchronized long nextId() {
        lastId = Math.max(lastId + 1, System.currentTimeMillis() * 100);
        return lastId;
    }

    /**
     * The faces of an outline: a JSON array of rings (each an array of points) has one face per
     * ring; anything else (one ring of points, or "lng,lat;lng,lat;…") is one face.
     */
    private static int faces(String polygon) {
        try {
            JsonElement e = JsonParser.parseString(polygon);
            if (e.isJsonArray() && e.getAsJsonArray().size() > 0 && e.getAsJsonArray().get(0).isJsonArray()) {
                JsonArray first = e.getAsJsonArray().get(0).getAsJsonArray();
                if (first.size() > 0 && !first.get(0).isJsonPrimitive()) {
                    return e.getAsJsonArray().size();
                }
            }
        } catch (RuntimeException notJson) {
            // "lng,lat;…" text
        }
        return 1;
    }

    /** The name of a job type by id, looked up in any tree of job types the data holds. */
    private static String landOperName(JsonObject data, String id) {
        for (String key : data.keySet()) {
            if (data.get(key).isJsonArray()) {
                String found = operationName(data.getAsJsonArray(key), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return "";
    }

    private static String operationName(JsonArray types, String id) {
        for (JsonElement e : types) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("operationName")) {
                continue;
            }
            JsonObject type = e.getAsJsonObject();
            if (id.equals(text(type, "id"))) {
                return text(type, "operationName");
            }
            if (type.has("children") && type.get("children").isJsonArray()) {
                String found = operationName(type.getAsJsonArray("children"), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(JsonArray list, String id, String field) {
        JsonObject o = find(list, "id", id);
        return o == null ? "" : text(o, field);
    }

    private static JsonObject find(JsonArray list, String field, String value) {
        if (list == null) {
            return null;
        }
        for (JsonElement e : list) {
            if (value.equals(text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String firstMissing(JsonObject o, String... fields) {
        for (String f : fields) {
            if (text(o, f).trim().isEmpty()) {
                return f;
            }
        }
        return null;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double number(JsonObject o, String field) {
        try {
            return Double.parseDouble(text(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
