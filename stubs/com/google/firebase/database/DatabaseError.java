// Stand-in for Firebase Realtime Database's DatabaseError, the argument of ValueEventListener.onCancelled.
// The in-memory tree never cancels a listener, so the stand-in never makes one.
package com.google.firebase.database;

public final class DatabaseError {
}
