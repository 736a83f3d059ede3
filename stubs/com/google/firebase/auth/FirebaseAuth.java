// Stand-in for Firebase Auth: holds the current user of the default app. There is no sign-in server, so nobody is
// signed in until a test calls the stand-in-only signInForTest.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

public class FirebaseAuth {

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return FirebaseApp.component(FirebaseAuth.class, FirebaseAuth::new);
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * STAND-IN ONLY, FOR TESTS (no such method in the real SDK; the app must never call it): signs in a user with
     * these details, as a completed sign-in (FirebaseUI or other) would, and returns it.
     */
    public synchronized FirebaseUser signInForTest(String uid, String displayName, Uri photoUrl) {
        if (uid == null || uid.isEmpty()) throw new IllegalArgumentException("uid must not be empty");
        currentUser = new SignedInUser(uid, displayName, photoUrl);
        return currentUser;
    }

    private static final class SignedInUser extends FirebaseUser {
        private final String uid;
        private final String displayName;
        private final Uri photoUrl;

        SignedInUser(String uid, String displayName, Uri photoUrl) {
            this.uid = uid;
            this.displayName = displayName;
            this.photoUrl = photoUrl;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl;
        }
    }
}
