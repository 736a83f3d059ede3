// Stand-in for Firebase Dynamic Links' DynamicLink and its builders. buildShortDynamicLink makes the long form of
// the dynamic link locally (domainUriPrefix/?link=..&apn=..&amv=..&utm_source=..&utm_medium=..&st=..&sd=..&si=..,
// each value URL-encoded) and, with no link service to shorten it, gives that as the short link.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Assembles dynamic links entirely on the device. buildShortDynamicLink returns a Task that has
 * already finished, whereas the library's Task waits on a call to the Dynamic Links service.
 * Listeners attached here therefore run with no network delay, and the Task never fails for
 * network reasons.
 */
public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private GoogleAnalyticsParameters googleAnalyticsParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        public Uri getLink() {
            return link;
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public String getDomainUriPrefix() {
            return domainUriPrefix;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            this.androidParameters = parameters;
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            this.googleAnalyticsParameters = parameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            this.socialMetaTagParameters = parameters;
            return this;
        }

        /** Fails (IllegalArgumentException) without a link or a domainUriPrefix. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (link == null) return Tasks.forException(new IllegalArgumentException("Dynamic link has no link"));
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("Dynamic link has no domainUriPrefix"));
            }
            StringBuilder url = new StringBuilder(domainUriPrefix.replaceAll("/+$", "")).append("/?");
            append(url, "link", link.toString());
            if (androidParameters != null) {
                append(url, "apn", androidParameters.packageName);
                if (androidParameters.minimumVersion != 0) append(url, "amv", String.valueOf(androidParameters.minimumVersion));
            }
            if (googleAnalyticsParameters != null) {
                append(url, "utm_source", googleAnalyticsParameters.source);
                append(url, "utm_medium", googleAnalyticsParameters.medium);
            }
            if (socialMetaTagParameters != null) {
                append(url, "st", socialMetaTagParameters.title);
                append(url, "sd", socialMetaTagParameters.description);
                append(url, "si", socialMetaTagParameters.imageUrl == null ? null : socialMetaTagParameters.imageUrl.toString());
            }
            Uri shortLink = Uri.parse(url.toString());
            // The ShortDynamicLink made here answers only getShortLink; the library's also offers
            // getPreviewLink and getWarnings.
            return Tasks.forResult(() -> shortLink);
        }

        private static void append(StringBuilder url, String name, String value) {
            if (value == null) return;
            if (url.charAt(url.length() - 1) != '?') url.append('&');
            url.append(name).append('=').append(Uri.encode(value));
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final int minimumVersion;

        private AndroidParameters(Builder builder) {
            this.packageName = builder.packageName;
            this.minimumVersion = builder.minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private int minimumVersion;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public int getMinimumVersion() {
                return minimumVersion;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(this);
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final String source;
        final String medium;

        private GoogleAnalyticsParameters(Builder builder) {
            this.source = builder.source;
            this.medium = builder.medium;
        }

        public static final class Builder {
            private String source;
            private String medium;

            public Builder() {
            }

            public String getSource() {
                return source;
            }

            public Builder setSource(String source) {
                this.source = source;
                return this;
            }

            public String getMedium() {
                return medium;
            }

            public Builder setMedium(String medium) {
                this.medium = medium;
                return this;
            }

            public GoogleAnalyticsParameters build() {
                return new GoogleAnalyticsParameters(this);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        private SocialMetaTagParameters(Builder builder) {
            this.title = builder.title;
            this.description = builder.description;
            this.imageUrl = builder.imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder() {
            }

            public String getTitle() {
                return title;
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public String getDescription() {
                return description;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Uri getImageUrl() {
                return imageUrl;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(this);
            }
        }
    }
}
