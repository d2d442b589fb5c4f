/*
 * Converts between JSON text and Java objects through one shared Gson instance, and uses org.json
 * to pull a named array out of an object. Most parse methods catch syntax errors, log them through
 * AppHelper and return null, so callers must tell null, meaning bad input, apart from an empty
 * result.
 */
package com.privevex.machine.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.privevex.machine.log.AppHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static Gson gson = null;

    static {
        // Created once when the class loads and shared by every method.
        if (gson == null) {
            gson = new Gson();
        }
    }

    // 将object对象转成json字符串
    public static String toJson(Object object) {
        if (gson != null) {
            String gsonString = gson.toJson(object);
            return gsonString;
        }
        return null;
    }

    // 将json数组字符串解析为指定类型的列表
    public static <T> List<T> fromJsonArray(String jsonStr, Class<T> cls) {
        // A null jsonStr skips parsing and returns this empty list, not null.
        List<T> list = new ArrayList<T>();
        try {
            if (gson != null && jsonStr != null) {
                JsonParser parser = new JsonParser();
                // The text must be a JSON array such as [{...},{...}]; each element is turned back
                // into text and mapped to cls on its own.
                JsonArray array = parser.parse(jsonStr).getAsJsonArray();
                for (final JsonElement elem : array) {
                    list.add(gson.fromJson(elem.toString(), cls));
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            AppHelper.log("JsonUtil", "解析json失败");
            // Returns null rather than the partial list, so one bad element discards every element
            // parsed before it.
            return null;
        }
        return list;
    }

    //解析json中指定key对应的数组
    public static <T> List<T> parseListByKey(String jsonStr, Class<T> cls, String key) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // A missing key or a non-array value throws JSONException and gives null. Otherwise
            // the array is turned back into text for fromJsonArray, e.g. {"rows":[...]} with key
            // rows yields the rows list.
            JSONArray asJsonArray = jsonObject.getJSONArray(key);
            return fromJsonArray(asJsonArray.toString(), cls);
        } catch (JSONException e) {
            e.printStackTrace();
            AppHelper.log("JsonUtil", "解析json失败");
            return null;
        }
    }

    // 将json字符串转成Map
    public static Map<?, ?> parseMap(String jsonStr) {
        Map<?, ?> objMap = null;
        if (gson != null) {
            // The anonymous TypeToken subclass keeps the generic Map type at run time; Gson then
            // fills the map with its default types, so JSON numbers come back as Double.
            Type type = new TypeToken<Map<?, ?>>() {
            }.getType();
            objMap = gson.fromJson(jsonStr, type);
        }
        return objMap;
    }

    /**
     * 将JSON字符串转化为实体pOJO
     *
     * @param strJson 要转化的json字符串
     * @param cl  指定的实体类
     * @return 转化得到的实体类
     */
    public static Object parseObject(String strJson,Class<?> cl) {
        // Null or empty input returns null before Gson is called.
        if (strJson == null)
            return null;
        if (strJson.length() == 0)
            return null;

        Object objRet = null;
        try {
            if (gson != null) {
                objRet = gson.fromJson(strJson, cl);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            AppHelper.log("JsonUtil", "解析json失败");
            return null;
        }
        return objRet;
    }

    /**
     * Parses the whole text as a map to read one top-level value; a missing key or an empty object
     * returns null. parseMap does not catch errors, so malformed JSON throws to the caller.
     * Numbers come back as Double, e.g. {"id":3} gives 3.0.
     */
    public static Object getValueByKey(String json, String key) {
        Object obj = null;
        Map<?, ?> map = parseMap(json);
        if (map != null && map.size() > 0) {
            obj = map.get(key);
        }
        return obj;
    }
}
