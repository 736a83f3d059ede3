// Part of the Firebase Realtime Database stand-in (not a real SDK class): maps values to the in-memory tree and back.
// Tree nodes: null (nothing), String, Long, Double, Boolean, or an unmodifiable sorted map of non-empty children.
// Lists and arrays are stored as maps keyed "0", "1", ...; other objects go through Gson's JSON tree (their fields),
// and are read back the same way, so the app's model classes round-trip.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

final class ValueMapper {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private ValueMapper() {
    }

    static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
            // This stub turns a non-string key into its String.valueOf, whereas the SDK rejects
            // maps with non-string keys.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) put(map, String.valueOf(e.getKey()), toNode(e.getValue()));
            return sealed(map);
        }
        if (value instanceof Collection) return toNode(new ArrayList<>((Collection<?>) value).toArray());
        if (value.getClass().isArray()) {
            TreeMap<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
            for (int i = 0; i < Array.getLength(value); i++) put(map, String.valueOf(i), toNode(Array.get(value, i)));
            return sealed(map);
        }
        if (value instanceof JsonElement) return fromJson((JsonElement) value);
        // Gson chooses the properties here, so the SDK's @PropertyName and @Exclude annotations
        // have no effect, and private fields without getters are stored too.
        return fromJson(GSON.toJsonTree(value));
    }

    /** Maps become LinkedHashMaps (key order), maps keyed 0..n-1 (gaps allowed) become ArrayLists. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean indexed = true;
        for (Object key : map.keySet()) {
            Integer index = index((String) key);
            if (index == null) {
                indexed = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (indexed && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<?, ?> e : map.entrySet()) list.set(index((String) e.getKey()), toPlain(e.getValue()));
            return list;
        }
        Map<String, Object> plain = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) plain.put((String) e.getKey(), toPlain(e.getValue()));
        return plain;
    }

    @SuppressWarnings("unchecked")
    static <T> T fromNode(Object node, Type type) {
        if (node == null) return null;
        Object plain = toPlain(node);
        if (type == Object.class) return (T) plain;
        try {
            // Gson can build an object even without a no-argument constructor, which the SDK
            // requires.
            return GSON.fromJson(GSON.toJsonTree(plain), type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            // A failed conversion throws IllegalArgumentException in this stub, whereas the SDK
            // throws DatabaseException.
            throw new IllegalArgumentException("Can't convert " + plain + " to " + type.getTypeName(), e);
        }
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return number(p.getAsNumber());
            return p.getAsString();
        }
        TreeMap<String, Object> map = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        if (json.isJsonArray()) {
            for (int i = 0; i < json.getAsJsonArray().size(); i++) put(map, String.valueOf(i), fromJson(json.getAsJsonArray().get(i)));
        } else {
            JsonObject object = json.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) put(map, e.getKey(), fromJson(e.getValue()));
        }
        return sealed(map);
    }

    /** Whole numbers that fit become Long, the others Double. */
    private static Object number(Number n) {
        if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte) return n.longValue();
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0e18 && !(d == 0 && 1 / d < 0)) return (long) d;
            return d;
        }
        try {
            BigDecimal big = new BigDecimal(n.toString());
            BigInteger whole = big.stripTrailingZeros().scale() <= 0 ? big.toBigIntegerExact() : null;
            if (whole != null && whole.bitLength() < 64) return whole.longValue();
            return big.doubleValue();
        } catch (NumberFormatException | ArithmeticException e) {
            return n.doubleValue();
        }
    }

    private static void put(TreeMap<String, Object> map, String key, Object child) {
        if (child != null) map.put(key, child);
    }

    private static SortedMap<String, Object> sealed(TreeMap<String, Object> map) {
        return map.isEmpty() ? null : Collections.unmodifiableSortedMap(map);
    }

    private static Integer index(String key) {
        if (key.isEmpty() || key.length() > 9) return null;
        for (char c : key.toCharArray()) if (c < '0' || c > '9') return null;
        if (key.length() > 1 && key.charAt(0) == '0') return null;
        return Integer.parseInt(key);
    }
}
