// Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree of FirebaseDatabase.
// setValue maps the value to the tree (ValueMapper) and replaces what was at the path (null deletes it).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference extends Query {
    /** ASCII-ordered, so that keys compare like the times they encode. */
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastRandom = new int[12];

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** A reference below this one; pathString may hold several '/'-separated segments. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        List<String> childPath = new ArrayList<>(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) continue;
            for (char c : segment.toCharArray()) {
                if (".#$[]".indexOf(c) >= 0 || c < 0x20 || c == 0x7f) {
                    throw new IllegalArgumentException("Invalid path: '" + pathString + "'");
                }
            }
            childPath.add(segment);
        }
        return new DatabaseReference(database, Collections.unmodifiableList(childPath));
    }

    /** A child with a new unique key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    /** The last segment of the path; null for the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public FirebaseDatabase getDatabase() {
        return database;
    }

    public Task<Void> setValue(Object value) {
        database.write(path, ValueMapper.toNode(value));
        return Tasks.forResult(null);
    }

    /** 8 characters of the time in milliseconds, then 12 random ones (counted up within one millisecond). */
    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        if (now <= lastPushTime) {
            now = lastPushTime; // same (or an earlier, clock set back) millisecond: count up the random part
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            if (i < 0) {
                now = ++lastPushTime; // all 12 characters wrapped: borrow the next millisecond
                for (int j = 0; j < 12; j++) lastRandom[j] = RANDOM.nextInt(64);
            } else {
                lastRandom[i]++;
            }
        } else {
            for (int j = 0; j < 12; j++) lastRandom[j] = RANDOM.nextInt(64);
        }
        lastPushTime = now;
        char[] key = new char[20];
        long t = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (t % 64));
            t /= 64;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }
}
