// Stand-in for Cloud Storage for Firebase: the bucket is a folder of the app's files dir (filesDir/storage), so
// uploads are local copies and download URLs are file:// URIs. Needs FirebaseApp.initializeApp(context) first.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    /** Throws IllegalStateException before FirebaseApp.initializeApp, as the real SDK does. */
    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) instance = new FirebaseStorage(app);
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    FirebaseApp getApp() {
        return app;
    }

    File bucket() {
        return new File(app.getApplicationContext().getFilesDir(), "storage");
    }
}
