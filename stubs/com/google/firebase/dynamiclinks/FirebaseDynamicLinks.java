// Stand-in for Firebase Dynamic Links: there is no link service, so getDynamicLink reads the deep link straight
// from the intent's data, and createDynamicLink builds links locally (see DynamicLink.Builder).
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * Completes with null when the intent has no data; with the `link` query parameter of a dynamic link URL
     * (domain/?link=...&amp;apn=...); otherwise with the data URI itself, which then is the deep link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
        Uri deepLink = link != null && !link.isEmpty() ? Uri.parse(link) : data;
        return Tasks.forResult(new PendingDynamicLinkData(deepLink));
    }
}
