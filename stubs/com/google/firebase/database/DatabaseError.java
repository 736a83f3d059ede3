// Stand-in for Firebase Realtime Database's DatabaseError, the argument of ValueEventListener.onCancelled.
// The in-memory tree never cancels a listener, so the stand-in never makes one.
package com.google.firebase.database;

public final class DatabaseError {
    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
