// Stand-in for Firebase Realtime Database's ValueEventListener: told the value at a location, once on adding and
// after every change (see FirebaseDatabase).
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
