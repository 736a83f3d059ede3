// Stand-in for Firebase's FirebaseApp: holds the application context that the other Firebase stand-ins
// (storage, FirebaseUI) need. The app calls FirebaseApp.initializeApp(context) once in Application.onCreate.
// The state of the stand-ins (database tree, signed-in user, config defaults, logged events) belongs to the
// default app: initializing with another application (Robolectric builds one per test) starts them afresh.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class FirebaseApp {
    private static FirebaseApp defaultApp;

    private static final FirebaseApp NO_APP = new FirebaseApp(null);

    private final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Makes (or returns) the default app for this context's application. */
    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultApp == null || defaultApp.applicationContext != app) {
            defaultApp = new FirebaseApp(app);
        }
        return defaultApp;
    }

    /** The default app; throws IllegalStateException before initializeApp, as the real SDK does. */
    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException(
                    "Default FirebaseApp is not initialized in this process: call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    /**
     * The default app's instance of a Firebase service, made on first use; before initializeApp, one instance
     * shared by the process.
     */
    public static synchronized <T> T component(Class<T> type, Supplier<T> create) {
        FirebaseApp app = defaultApp != null ? defaultApp : NO_APP;
        return type.cast(app.components.computeIfAbsent(type, t -> create.get()));
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
