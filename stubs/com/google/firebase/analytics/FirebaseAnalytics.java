// Stand-in for Firebase Analytics: nothing is sent anywhere; logEvent records each event (name and a copy of its
// parameters) for the default app, and tests read them through the stand-in-only methods at the bottom.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private final List<LoggedEvent> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return FirebaseApp.component(FirebaseAnalytics.class, FirebaseAnalytics::new);
    }

    public void logEvent(String name, Bundle params) {
        if (name == null || name.isEmpty()) throw new IllegalArgumentException("Event name must not be empty");
        synchronized (events) {
            events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }
    }

    /** STAND-IN ONLY, FOR TESTS (not in the real SDK): the events logged so far, oldest first. */
    public List<LoggedEvent> getLoggedEventsForTest() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /** STAND-IN ONLY, FOR TESTS (not in the real SDK): forgets the events logged so far. */
    public void clearLoggedEventsForTest() {
        synchronized (events) {
            events.clear();
        }
    }

    /** STAND-IN ONLY (not in the real SDK): one logged event. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + " " + params;
        }
    }
}
