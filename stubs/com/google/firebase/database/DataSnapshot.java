// Stand-in for Firebase Realtime Database's DataSnapshot: an immutable node of the in-memory tree at a location,
// read back as plain values (Map/List/String/Long/Double/Boolean) or as objects of a given type (ValueMapper).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return node != null;
    }

    /** The data as String, Long, Double, Boolean, Map&lt;String, Object&gt; or List&lt;Object&gt;; null if none. */
    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.fromNode(node, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> t) {
        return ValueMapper.fromNode(node, t.type());
    }

    /** The direct children, in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }
}
