package com.zaldaza.lib.collections;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MapUtil {

    /**
     * Each entry ends with a comma and space, so the last one does too: {a=1} becomes { "a" : "1",
     * }.
     */
    public static String toString(Map<?, ?> map) {
        StringBuilder buf = new StringBuilder();
        buf.append("{ ");
        for (Object key : map.keySet()) {
            buf.append('"');
            buf.append(key);
            buf.append('"');
            buf.append(" : ");
            buf.append('"');
            buf.append(map.get(key));
            buf.append("\", ");
        }
        buf.append('}');
        return buf.toString();
    }

    /**
     * Arguments are taken as key, value pairs. An odd final argument is ignored, and for a
     * repeated key the last value wins.
     */
    public static <T> Map<T, T> hashMap(boolean ordered, T... pairs) {
        Map<T, T> params;
        if (ordered) {
            // pairs.length / 2 is only an initial capacity hint, for example 2 for four arguments.
            params = new LinkedHashMap<T, T>(pairs.length / 2);
        } else {
            params = new HashMap<T, T>(pairs.length / 2);
        }
        for (int i = 1; i < pairs.length; i += 2) {
            params.put(pairs[i - 1], pairs[i]);
        }
        return params;
    }

    /**
     * Returns a {@link Map} constructed from a variable argument list, e.g.
     * <p/>
     * {@code Map<String, String> myMap = map("key", "value", "key2", "value2") }
     */
    public static <T> Map<T, T> map(T... pairs) {
        return hashMap(false, pairs);
    }

    /**
     * Always returns a new unordered HashMap.
     */
    public static <T, U> Map<T, U> map(Set<Map.Entry<T, U>> entrySet) {
        Map<T, U> result = new HashMap<T, U>();
        for (Map.Entry<T, U> entry : entrySet) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Returns a {@link Map} that iterates in the same order as the variable argument list,
     * e.g.
     * <p/>
     * {@code Map<String, String> myMap = orderedMap("key", "value", "key2", "value2") }
     */
    public static <T> Map<T, T> orderedMap(T... pairs) {
        return hashMap(true, pairs);
    }
}
