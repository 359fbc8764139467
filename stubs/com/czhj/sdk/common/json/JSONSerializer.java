/*
 * Serialize gives null for null and otherwise maps values recursively. Strings, numbers and
 * booleans pass through, characters and enums become strings, and other java.* types become their
 * toString. Any other object becomes a JSON object of its non-transient fields, where a subclass's
 * field wins a name clash with a superclass field.
 */
package com.czhj.sdk.common.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the maker's common-library JSON serializer: turns maps, collections, arrays and
 * plain objects (their non-static fields, null ones left out) into JSON text through org.json.
 */
public class JSONSerializer {

    public static String Serialize(Object object) {
        if (object == null) {
            return null;
        }
        return String.valueOf(toJson(object));
    }

    static Object toJson(Object value) {
        try {
            if (value == null) {
                return JSONObject.NULL;
            }
            if (value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof Character || value instanceof JSONObject || value instanceof JSONArray) {
                return value instanceof Character ? value.toString() : value;
            }
            if (value instanceof Enum) {
                return ((Enum<?>) value).name();
            }
            if (value instanceof Map) {
                JSONObject json = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    json.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
                }
                return json;
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) value) {
                    array.put(toJson(item));
                }
                return array;
            }
            if (value.getClass().isArray()) {
                JSONArray array = new JSONArray();
                for (int i = 0; i < Array.getLength(value); i++) {
                    array.put(toJson(Array.get(value, i)));
                }
                return array;
            }
            if (value.getClass().getName().startsWith("java.")) {
                return value.toString();
            }
            JSONObject json = new JSONObject();
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || json.has(field.getName())) {
                        continue;
                    }
                    field.setAccessible(true);
                    Object fieldValue = field.get(value);
                    if (fieldValue != null) {
                        json.put(field.getName(), toJson(fieldValue));
                    }
                }
            }
            return json;
        } catch (JSONException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot serialize " + value.getClass().getName(), e);
        }
    }
}
