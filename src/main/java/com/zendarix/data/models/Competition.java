/*
 * Holds a competition entry with an id, a date, a Content body, a URL string, a Title and a map of
 * string votes that may be null. Unlike the neighbouring models, it is not Parcelable and has no
 * Gson name annotations, and setters let callers change the id, date, title and URLs. Equality and
 * hashing cover all six fields, and vote is the only one of them allowed to be null.
 */
package com.zendarix.data.models;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Competition {

    private int id;

    private String date;

    private Content content;

    private String urls;

    private Title title;

    /**
     * The constructor does not check this field for null, so it holds null when null is passed
     * explicitly.
     */
    private HashMap<String, String> vote;

    public Competition() {
        // Mask 63 sets all six bits, giving id 0, empty strings, a default Content and Title, and
        // an empty HashMap for vote.
        this(0, null, null, null, null, null, 63, null);
    }

    public Competition(int id, String date, Content content, String urls, Title title, HashMap<String, String> vote) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.date = date;
        this.content = content;
        this.urls = urls;
        this.title = title;
        this.vote = vote;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Competition(int id, String date, Content content, String urls, Title title, HashMap vote, int mask, DefaultConstructorMarker marker) {
        // Defaulting vote here gives an empty map, whereas passing null through the six-argument
        // constructor keeps null.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : date, (mask & 4) != 0 ? new Content(null, null, 3, null) : content, (mask & 8) != 0 ? "" : urls, (mask & 16) != 0 ? new Title(null, 1, null) : title, (mask & 32) != 0 ? new HashMap() : vote);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Competition)) {
            return false;
        }
        Competition competition = (Competition) obj;
        if (this.id != competition.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, competition.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, competition.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.urls, competition.urls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, competition.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.vote, competition.vote)) {
            return false;
        }
        return true;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // A setter call changes this hash, so an instance held as a HashMap key or in a HashSet
        // must not be changed while it is stored.
        int result = ((((((((this.id * 31) + this.date.hashCode()) * 31) + this.content.hashCode()) * 31) + this.urls.hashCode()) * 31) + this.title.hashCode()) * 31;
        HashMap<String, String> hashMap = this.vote;
        // A null vote contributes 0, which matches the null-tolerant comparison in equals.
        return result + (hashMap == null ? 0 : hashMap.hashCode());
    }

    public final void setDate(String str) {
        // The setters reject null, so date, title and urls stay as non-null as the constructor
        // left them.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.date = str;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setTitle(Title title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final void setUrls(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.urls = str;
    }

    @Override
    public String toString() {
        return "Competition(id=" + this.id + ", date=" + this.date + ", content=" + this.content + ", urls=" + this.urls + ", title=" + this.title + ", vote=" + this.vote + ")";
    }
}
