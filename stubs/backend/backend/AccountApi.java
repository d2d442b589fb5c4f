/*
 * Backend stand-in: agreements and the account's calls.
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.S;

class AccountApi {

    static void register(Backend b) {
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
    }
}
