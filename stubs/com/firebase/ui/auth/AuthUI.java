// Stand-in for FirebaseUI Auth's AuthUI: builds the sign-in intent (action SIGN_IN_ACTION, restricted to the app's
// own package, the chosen provider ids in the PROVIDERS_EXTRA string list). No sign-in screen comes with the
// stand-in: whoever starts the intent for a result gets its result from the host (or the test).
// Needs FirebaseApp.initializeApp(context) first, like the real one.
package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AuthUI {
    /** STAND-IN ONLY (the real intent's shape is internal): the action of the sign-in intent. */
    public static final String SIGN_IN_ACTION = "com.firebase.ui.auth.SIGN_IN";
    /** STAND-IN ONLY: the extra of the sign-in intent listing the provider ids (an ArrayList of String). */
    public static final String PROVIDERS_EXTRA = "com.firebase.ui.auth.PROVIDERS";

    private final FirebaseApp app;

    private AuthUI(FirebaseApp app) {
        this.app = app;
    }

    public static AuthUI getInstance() {
        return new AuthUI(FirebaseApp.getInstance());
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public final class SignInIntentBuilder {
        private List<IdpConfig> providers = Collections.singletonList(new IdpConfig.EmailBuilder().build());

        private SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            if (idpConfigs == null || idpConfigs.isEmpty()) throw new IllegalArgumentException("Must supply at least one provider");
            this.providers = new ArrayList<>(idpConfigs);
            return this;
        }

        public Intent build() {
            ArrayList<String> ids = new ArrayList<>();
            for (IdpConfig config : providers) ids.add(config.getProviderId());
            return new Intent(SIGN_IN_ACTION)
                    .setPackage(app.getApplicationContext().getPackageName())
                    .putStringArrayListExtra(PROVIDERS_EXTRA, ids);
        }
    }

    /** A sign-in provider. */
    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        /** Email and password sign-in (provider id "password"). */
        public static final class EmailBuilder {
            public EmailBuilder() {
            }

            public IdpConfig build() {
                return new IdpConfig("password");
            }
        }
    }
}
