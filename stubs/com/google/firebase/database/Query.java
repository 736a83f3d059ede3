// Stand-in for Firebase Realtime Database's Query: a location in the in-memory tree of FirebaseDatabase that
// can be read once (get) or watched (value listeners).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Calls listener.onDataChange on the main thread now with the current value, and after each change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        if (listener == null) throw new NullPointerException("listener must not be null");
        database.addListener(this, listener);
        return listener;
    }

    /** The current value at this location. */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(new DataSnapshot(getRef(), database.read(path)));
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
