// Stand-in for Firebase Analytics: nothing is sent anywhere; logEvent records the name of each event for the
// default app, and tests read them through the stand-in-only method at the bottom.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return FirebaseApp.component(FirebaseAnalytics.class, FirebaseAnalytics::new);
    }

    public void logEvent(String name, Bundle params) {
        if (name == null || name.isEmpty()) throw new IllegalArgumentException("Event name must not be empty");
        synchronized (events) {
            events.add(name);
        }
    }

    /** STAND-IN ONLY, FOR TESTS (not in the real SDK): the names of the events logged so far, oldest first. */
    public List<String> getLoggedEventsForTest() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}
