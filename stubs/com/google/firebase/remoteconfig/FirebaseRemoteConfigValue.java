// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue: one config value, read as a long or a string.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    /** The value as a long; 0 when the key has no value; IllegalArgumentException when it is not a whole number. */
    long asLong();

    /** The value as a string; "" when the key has no value. */
    String asString();
}
