/*
 * Converts between Java objects and JSON text through one shared Gson instance, with a hand-built
 * array form and element-by-element list parsing. The string-based parse methods catch any
 * exception, print the stack trace and return null instead of throwing, so callers must check the
 * result for null.
 */
package cn.com.ralvazo.widget.tools;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class JsonKits {

    /**
     * Shared by every method except jsonToArrayList, which creates its own Gson instances.
     */
    static Gson gson = new Gson();

    /**
     * Serialises each element separately and joins the results with commas, so two elements give
     * "[a,b]" and an empty list gives "[]".
     */
    public static <T> String ArrayToJson(ArrayList<T> arrayList) {
        StringBuilder sBuilder = new StringBuilder("[");
        for (int i = 0; i < arrayList.size(); i++) {
            if (i > 0) {
                sBuilder.append(',');
            }
            sBuilder.append(toJson(arrayList.get(i)));
        }
        return sBuilder.append(']').toString();
    }

    public static <T> T formJson(String jsonString, Class<T> classOfT) {
        T result = null;
        try {
            result = gson.fromJson(jsonString, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads the stream as UTF-8; only the encoding exception is caught here, so malformed JSON
     * propagates to the caller rather than yielding null.
     */
    public static <T> T fromJson(InputStream json, Type typeOfT) {
        T result = null;
        try {
            JsonReader reader = new JsonReader(new InputStreamReader(json, "UTF-8"));

            result = gson.fromJson(reader, typeOfT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> T fromJson(String jsonString, Type typeOfT) {
        T result = null;
        try {
            result = gson.fromJson(jsonString, typeOfT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static <T> ArrayList<T> jsonToArrayList(String result, Class<T> t) {
        // The anonymous subclass captures the generic type ArrayList<JsonObject> for Gson, which a
        // plain class literal cannot express.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> list = new Gson().fromJson(result, type);
        ArrayList<T> arrayList = new ArrayList<T>();
        // Each element is mapped on its own, so an element that fails to convert is logged and
        // skipped while the rest are still returned.
        for (JsonObject jsonObject : list) {
            try {
                arrayList.add(new Gson().fromJson(jsonObject, t));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return arrayList;
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }
}
