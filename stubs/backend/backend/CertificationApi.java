/*
 * Backend stand-in: driver (机手) and farmer (农户) certification, the "mine" page's machine data,
 * and the vehicle catalogue the driver certification picks its machine from.
 *
 * Data (stubs/backend/data/certification.json):
 *   certStatus       userTel -> RoleStateBean {userId, userTel, userInfoPercent, userStatus, peasantStatus, custId};
 *                    a status is "0" rejected, "1" certified, "2" under review, "3" not certified (the app's
 *                    audit statuses: 0 驳回, 1 通过, 2 待审核)
 *   peasantRecords   custId -> FarmersCertificationDetailsBean (the farmer record; remark = rejection reason)
 *   driverRecords    userId -> DriverInfoBean (the driver record with its machine and terminals)
 *   vinRecords       vinNumber -> CheckVinBean (machines the platform already knows)
 *   userMachines     userId -> MachineInfoResponse
 *   machineCatalogue {categories: [{id, name, parentId}], machines: itemId -> [MachineBean]}
 * A submission stores its record and puts the status under review ("2").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static backend.Backend.S;

class CertificationApi {

    private static final String USER = S + "/api/v1/tbUserinfo";
    private static final String CATALOGUE = "/api/v1/machineCategory";
    /** The area file the app's address pickers read: code -> name. */
    private static final String AREAS = "src/main/assets/onecar_area.json";

    static void register(Backend b) {
        // the user's driver and farmer certification state
        b.route("GET", USER + "/user-peasant-statusinfo", call -> {
            String tel = call.query("userTel");
            if (isEmpty(tel) || "null".equals(tel)) {
                return Backend.error(400, "userTel不能为空");
            }
            return Backend.ok(status(b, tel));
        });

        // farmer certification filled in from the user's driver record
        b.route("GET", USER + "/user-peasant-detail", call -> {
            JsonObject driver = map(b, "driverRecords").getAsJsonObject(String.valueOf(call.query("userId")));
            if (driver == null) {
                return Backend.error(404, "未查询到机手认证信息");
            }
            JsonObject o = new JsonObject();
            o.add("custName", driver.get("userName"));
            o.add("custManager", driver.get("userName"));
            o.add("custManagerTel", driver.get("userTel"));
            for (String key : new String[]{"idCardNo", "idCardPic1", "idCardPic2", "address", "proCode", "proName",
                    "cityCode", "cityName", "distCode", "distName"}) {
                o.add(key, driver.get(key));
            }
            return Backend.ok(o);
        });

        // the farmer record (status 0 from the driver certification, 1 from the farmer screens)
        b.route("GET", USER + "/user-peasant-authdetail", call -> {
            JsonObject record = map(b, "peasantRecords").getAsJsonObject(String.valueOf(call.query("custId")));
            if (record == null) {
                return Backend.error(404, "未查询到农户认证信息");
            }
            return Backend.ok(record);
        });

        // submit a farmer certification, or (with id) modify a rejected one
        b.route("POST", USER + "/user-peasant-authinfo", call -> {
            JsonObject body = call.json();
            String missing = firstMissing(body, "custName", "custManager", "idCardNo", "idCardPic1", "idCardPic2",
                    "address", "proCode");
            if (missing != null) {
                return Backend.code(400, missing + "不能为空");
            }
            JsonObject records = map(b, "peasantRecords");
            String id = str(body, "id");
            JsonObject record;
            JsonObject state;
            if (!isEmpty(id)) {
                record = records.getAsJsonObject(id);
                if (record == null) {
                    return Backend.code(400, "未找到农户认证信息");
                }
                state = statusOfCust(b, id);
            } else {
                String tel = !isEmpty(str(body, "custManagerTel")) ? str(body, "custManagerTel") : sessionTel(b, call);
                if (isEmpty(tel)) {
                    return Backend.code(400, "未登录");
                }
                state = status(b, tel);
                String current = str(state, "peasantStatus");
                if ("2".equals(current) || "1".equals(current)) {
                    return Backend.code(400, "农户认证已提交，请勿重复提交");
                }
                id = str(state, "custId");
                if (isEmpty(id)) {
                    id = nextId(records, 3001);
                    state.addProperty("custId", id);
                }
                record = new JsonObject();
                record.addProperty("id", id);
                records.add(id, record);
            }
            for (String key : new String[]{"custName", "custManager", "custManagerTel", "idCardNo", "idCardPic1",
                    "idCardPic2", "address", "proCode", "cityCode", "distCode"}) {
                if (body.has(key)) {
                    record.add(key, body.get(key));
                }
            }
            record.addProperty("proName", areaName(str(record, "proCode")));
            record.addProperty("cityName", areaName(str(record, "cityCode")));
            record.addProperty("distName", areaName(str(record, "distCode")));
            record.add("remark", JsonNull.INSTANCE);
            if (state != null) {
                state.addProperty("peasantStatus", "2");
            }
            return Backend.code(200, "提交成功");
        });

        // the driver record
        b.route("GET", USER + "/user-peasant-userdetail", call -> {
            JsonObject record = map(b, "driverRecords").getAsJsonObject(String.valueOf(call.query("userId")));
            if (record == null) {
                return Backend.error(404, "未查询到机手认证信息");
            }
            return Backend.ok(record);
        });

        // a known VIN answers its machine; an unknown one an empty record
        b.route("GET", USER + "/user-peasant-validvin", call -> {
            String vin = call.query("vinNumber");
            if (isEmpty(vin)) {
                return Backend.error(400, "vinNumber不能为空");
            }
            JsonObject known = map(b, "vinRecords").getAsJsonObject(vin);
            return Backend.ok(known == null ? new JsonObject() : known);
        });

        // a new driver certification
        b.route("POST", USER + "/user-peasant-adduserauth", call -> {
            JsonObject body = call.json();
            String missing = firstMissing(body, "userName", "idCardNo", "idCardPic1", "idCardPic2", "vinNumber",
                    "plateNumber", "machineClassId", "machineFrontPic", "machineNameplatePic");
            if (missing != null) {
                return Backend.code(400, missing + "不能为空");
            }
            String tel = !isEmpty(str(body, "userTel")) ? str(body, "userTel") : sessionTel(b, call);
            if (isEmpty(tel)) {
                return Backend.code(400, "未登录");
            }
            JsonObject state = status(b, tel);
            String current = str(state, "userStatus");
            if ("2".equals(current) || "1".equals(current)) {
                return Backend.code(400, "机手认证已提交，请勿重复提交");
            }
            String userId = !isEmpty(str(state, "userId")) ? str(state, "userId") : str(body, "id");
            if (isEmpty(userId)) {
                return Backend.code(400, "未找到用户");
            }
            map(b, "driverRecords").add(userId, driverRecord(body, userId, state, null));
            state.addProperty("userStatus", "2");
            return Backend.code(200, "提交成功");
        });

        // a rejected driver certification corrected, or a certified one completed
        b.route("POST", USER + "/user-peasant-edituserauth", call -> {
            JsonObject body = call.json();
            JsonObject records = map(b, "driverRecords");
            String userId = str(body, "id");
            JsonObject old = isEmpty(userId) ? null : records.getAsJsonObject(userId);
            String tel = !isEmpty(str(body, "userTel")) ? str(body, "userTel") : sessionTel(b, call);
            if (old == null && !isEmpty(tel)) {
                userId = str(status(b, tel), "userId");
                old = isEmpty(userId) ? null : records.getAsJsonObject(userId);
            }
            if (old == null) {
                return Backend.code(400, "未找到机手认证信息");
            }
            String missing = firstMissing(body, "userName", "idCardNo", "vinNumber", "plateNumber");
            if (missing != null) {
                return Backend.code(400, missing + "不能为空");
            }
            JsonObject state = status(b, str(old, "userTel"));
            records.add(userId, driverRecord(body, userId, state, old));
            state.addProperty("userStatus", "2");
            return Backend.code(200, "提交成功");
        });

        // the machine of a driver
        b.route("GET", USER + "/user-machineinfo", call -> {
            JsonObject machine = map(b, "userMachines").getAsJsonObject(String.valueOf(call.query("macUserId")));
            return Backend.ok(machine == null ? new JsonObject() : machine);
        });

        // the vehicle catalogue, behind a client-credentials bearer token from /connect/token
        b.route("GET", CATALOGUE + "/root", call -> {
            if (!FileApi.issued(b, call.token)) {
                return Backend.error(401, "未授权");
            }
            return Backend.ok(children(b, null));
        });

        b.route("GET", CATALOGUE + "/{}/children", call -> {
            if (!FileApi.issued(b, call.token)) {
                return Backend.error(401, "未授权");
            }
            return Backend.ok(children(b, call.arg(0)));
        });

        // a page of an item's machines, optionally those whose field contains a text (op "cn")
        b.route("*", CATALOGUE + "/item/{}/machines", call -> {
            if (!FileApi.issued(b, call.token)) {
                return Backend.error(401, "未授权");
            }
            Map<String, String> params = new HashMap<>(call.query);
            for (Map.Entry<String, JsonElement> e : call.json().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
            }
            JsonArray all = catalogue(b).getAsJsonObject("machines").getAsJsonArray(call.arg(0));
            JsonArray matching = new JsonArray();
            String field = params.get("filter.rules[0].field");
            String text = params.get("filter.rules[0].data");
            if (all != null) {
                for (JsonElement m : all) {
                    if (isEmpty(field) || isEmpty(text) || contains(m.getAsJsonObject(), field, text)) {
                        matching.add(m);
                    }
                }
            }
            int pageIndex = Math.max(1, parseInt(params.get("pageIndex"), 1));
            int pageSize = Math.max(1, parseInt(params.get("pageSize"), 10));
            JsonArray page = new JsonArray();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(matching.size(), pageIndex * pageSize); i++) {
                page.add(matching.get(i));
            }
            JsonObject inner = new JsonObject();
            inner.add("data", page);
            inner.addProperty("count", matching.size());
            JsonObject o = new JsonObject();
            o.add("data", inner);
            return Backend.ok(o);
        });
    }

    /** The driver record from a submitted body; numbers sent as text are kept as numbers. */
    private static JsonObject driverRecord(JsonObject body, String userId, JsonObject state, JsonObject old) {
        JsonObject record = body.deepCopy();
        record.addProperty("id", userId);
        record.addProperty("custId", str(state, "custId"));
        record.addProperty("online", old == null ? "0" : str(old, "online"));
        record.add("remark", JsonNull.INSTANCE);
        record.addProperty("guidancePrice", parseDouble(str(body, "guidancePrice")));
        record.addProperty("isSync", parseInt(str(body, "isSync"), 0));
        boolean device = body.has("tboxTerDevice") || body.has("intelTerDevice");
        record.addProperty("isBindDevice", device ? 1 : 0);
        return record;
    }

    private static JsonArray children(Backend b, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : catalogue(b).getAsJsonArray("categories")) {
            String parent = str(e.getAsJsonObject(), "parentId");
            if (parentId == null ? parent == null : parentId.equals(parent)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Whether the machine's field (named in any case, e.g. "machinetypename") contains the text. */
    private static boolean contains(JsonObject machine, String field, String text) {
        for (Map.Entry<String, JsonElement> e : machine.entrySet()) {
            if (e.getKey().equalsIgnoreCase(field) && !e.getValue().isJsonNull()) {
                return e.getValue().getAsString().contains(text);
            }
        }
        return false;
    }

    private static JsonObject catalogue(Backend b) {
        return b.data.getAsJsonObject("machineCatalogue");
    }

    /** The certification state of a phone number; one not seen before is not certified. */
    private static JsonObject status(Backend b, String tel) {
        JsonObject all = map(b, "certStatus");
        JsonObject state = all.getAsJsonObject(tel);
        if (state == null) {
            JsonObject user = accountUser(b, tel);
            state = new JsonObject();
            state.addProperty("userId", user == null ? "" : str(user, "id"));
            state.addProperty("userTel", tel);
            state.addProperty("userInfoPercent", "0");
            state.addProperty("userStatus", "3");
            state.addProperty("peasantStatus", "3");
            state.addProperty("custId", user == null || str(user, "custId") == null ? "" : str(user, "custId"));
            all.add(tel, state);
        }
        return state;
    }

    private static JsonObject statusOfCust(Backend b, String custId) {
        for (Map.Entry<String, JsonElement> e : map(b, "certStatus").entrySet()) {
            if (custId.equals(str(e.getValue().getAsJsonObject(), "custId"))) {
                return e.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /** The account with that phone number in the account data ("users"), if any. */
    private static JsonObject accountUser(Backend b, String tel) {
        if (b.data.has("users") && b.data.get("users").isJsonArray()) {
            for (JsonElement e : b.data.getAsJsonArray("users")) {
                if (e.isJsonObject() && tel.equals(str(e.getAsJsonObject(), "userTel"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The phone number of the signed-in user. */
    private static String sessionTel(Backend b, Backend.Call call) {
        return AccountApi.telOf(b, call.token);
    }

    private static Map<String, String> areaNames;

    private static synchronized String areaName(String code) throws Exception {
        if (areaNames == null) {
            areaNames = new HashMap<>();
            JsonObject areas = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(AREAS)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            collectAreas(areas.getAsJsonArray("data"));
        }
        return code == null ? null : areaNames.get(code);
    }

    private static void collectAreas(JsonArray nodes) {
        if (nodes == null) {
            return;
        }
        for (JsonElement n : nodes) {
            JsonObject node = n.getAsJsonObject();
            JsonObject d = node.getAsJsonObject("data");
            areaNames.put(str(d, "code"), str(d, "name"));
            if (node.has("children") && node.get("children").isJsonArray()) {
                collectAreas(node.getAsJsonArray("children"));
            }
        }
    }

    private static JsonObject map(Backend b, String key) {
        if (!b.data.has(key)) {
            b.data.add(key, new JsonObject());
        }
        return b.data.getAsJsonObject(key);
    }

    private static String nextId(JsonObject records, int first) {
        int next = first;
        for (String key : records.keySet()) {
            try {
                next = Math.max(next, Integer.parseInt(key) + 1);
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(next);
    }

    private static String firstMissing(JsonObject body, String... keys) {
        for (String key : keys) {
            String v = str(body, key);
            if (isEmpty(v) || "null".equals(v)) {
                return key;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int parseInt(String s, int otherwise) {
        try {
            return s == null ? otherwise : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
