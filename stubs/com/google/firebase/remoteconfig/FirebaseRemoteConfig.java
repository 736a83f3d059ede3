// Stand-in for Firebase Remote Config: there is no config server, so the values are the in-app defaults that a
// caller (or a test) sets with setDefaultsAsync; a key with none reads as 0 / "". State belongs to the default app.
// With no server to fetch from, the config settings (the minimum fetch interval) change nothing.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final String DEFAULT_VALUE_FOR_STRING = "";


    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return FirebaseApp.component(FirebaseRemoteConfig.class, FirebaseRemoteConfig::new);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Replaces the defaults; each value is kept as its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this) {
            this.defaults.clear();
            for (Map.Entry<String, Object> e : defaults.entrySet()) {
                if (e.getValue() != null) this.defaults.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /** Completes with false: there is no server, so no fetched config is ever activated (the defaults stay). */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        return new Value(defaults.get(key));
    }

    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value; // null: the key has no value

        Value(String value) {
            this.value = value;
        }

        @Override
        public long asLong() {
            if (value == null) return DEFAULT_VALUE_FOR_LONG;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public String asString() {
            return value == null ? DEFAULT_VALUE_FOR_STRING : value;
        }
    }
}
