// Stand-in for Firebase Realtime Database: an in-memory tree (nested sorted maps whose leaves are String, Long,
// Double or Boolean) kept for the process's default app, with value listeners. Every write replaces the maps
// along its path (old snapshots stay untouched) and notifies the value listeners whose subtree changed, that is
// listeners on the written path, on its ancestors and on its descendants. Events are posted to the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    /** Children order: keys that are 32-bit integers first, by value; then the others, as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private Object root; // null (empty) or an unmodifiable sorted map
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return FirebaseApp.component(FirebaseDatabase.class, FirebaseDatabase::new);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    // ---- the tree, for Query / DatabaseReference ----

    synchronized Object read(List<String> path) {
        return nodeAt(root, path);
    }

    Object write(List<String> path, Object node) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Object oldRoot = root;
            root = replace(root, path, 0, node);
            for (Registration r : registrations) {
                Object before = nodeAt(oldRoot, r.query.path);
                Object after = nodeAt(root, r.query.path);
                if (!Objects.equals(before, after)) events.add(() -> r.deliver(after));
            }
        }
        for (Runnable e : events) postToMain(e);
        return node;
    }

    void addListener(Query query, ValueEventListener listener) {
        Registration r = new Registration(query, listener);
        Object current;
        synchronized (this) {
            registrations.add(r);
            current = nodeAt(root, query.path);
        }
        postToMain(() -> r.deliver(current));
    }

    private final class Registration {
        final Query query;
        final ValueEventListener listener;

        Registration(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }

        void deliver(Object node) {
            listener.onDataChange(new DataSnapshot(query.getRef(), node));
        }
    }

    private static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** A copy of node with value put at path[i..]; maps left empty disappear (the tree keeps no empty nodes). */
    private static Object replace(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), e.getValue());
        }
        String key = path.get(i);
        Object child = replace(map.get(key), path, i + 1, value);
        if (child == null) map.remove(key);
        else map.put(key, child);
        return map.isEmpty() ? null : Collections.unmodifiableSortedMap(map);
    }

    private static Integer asInt(String s) {
        if (s.isEmpty() || s.length() > 11) return null;
        try {
            int v = Integer.parseInt(s);
            return String.valueOf(v).equals(s) ? v : null; // "007" or "+1" stay strings
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void postToMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
