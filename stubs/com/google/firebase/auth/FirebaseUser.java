// Stand-in for Firebase Auth's FirebaseUser: the signed-in user's id, name and photo.
package com.google.firebase.auth;

import android.net.Uri;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract String getDisplayName();

    public abstract Uri getPhotoUrl();
}
