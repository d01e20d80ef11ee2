/*
 * Converts between objects and JSON with one shared Gson instance. When a single-object parse
 * fails, the methods return null instead of throwing.
 */
package cn.com.ralvazo.easymakelibrary.tools;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonKits {

    static Gson gson = new Gson();

    public static String toJson(Object object){
        return gson.toJson(object);
    }

    /**
     * Any parse failure, such as malformed text or a type mismatch, is printed and turns into a
     * null result. formJson below behaves the same way with a Class.
     */
    public static <T> T fromJson(String json,Type type){
        Object rs = null;
        try {
            rs = gson.fromJson(json, type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return (T) rs;
    }

    public static <T> T formJson(String json,Class<T> clazz){
        Object rs = null;
        try {
            rs = gson.fromJson(json, clazz);
        }catch (Exception e){
            e.printStackTrace();
        }
        return (T)rs;
    }

    /**
     * Joins each bean's JSON with no brackets or commas, so two beans give {...}{...} rather than
     * a JSON array. An empty list gives an empty string.
     */
    public static <T> String ArrayToJson(ArrayList<T> beans) {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < beans.size(); i++) {
            T bean = beans.get(i);
            json.append(toJson(bean));
        }
        return json.toString();
    }

    /**
     * ArrayList<bean>类型
     */
    public static <T> ArrayList<T> jsonToArrayList(String gsonString, Class<T> cls) {
        // Parses the text into raw JsonObjects first, then converts each one on its own. An
        // element that fails conversion is printed and skipped while the rest are kept. A failure
        // parsing the outer array is not caught.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> elements = new Gson().fromJson(gsonString, type);
        ArrayList<T> arrayList = new ArrayList<T>();
        for (JsonObject element : elements) {
            // 转换为javabean对象
            try {
                arrayList.add(new Gson().fromJson(element, cls));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return arrayList;
    }
}
