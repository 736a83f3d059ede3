/*
 * Holds a body as two strings taken from the "rendered" and "raw" JSON keys, and is nested inside
 * Comment and Competition. It writes rendered and then raw to a Parcel, and its Creator reads them
 * back in that order; other models call this Creator directly when they nest a Content inline. A
 * setter can replace rendered, and removeSlash returns a copy of it without newlines.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Content implements Parcelable {

    public static final int $stable = 8;

    @SerializedName("rendered")
    private String rendered;

    @SerializedName("raw")
    private String raw;

    public Content() {
        // Mask 3 defaults both strings to "0", not to the empty string that the other models use.
        this(null, null, 3, null);
    }

    public Content(String rendered, String raw) {
        Intrinsics.checkNotNullParameter(rendered, "rendered");
        Intrinsics.checkNotNullParameter(raw, "raw");
        this.rendered = rendered;
        this.raw = raw;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Content(String rendered, String raw, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "0" : rendered, (mask & 2) != 0 ? "0" : raw);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Content)) {
            return false;
        }
        Content content = (Content) obj;
        if (!Intrinsics.areEqual(this.rendered, content.rendered)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.raw, content.raw)) {
            return false;
        }
        return true;
    }

    public final String getRendered() {
        return this.rendered;
    }

    @Override
    public int hashCode() {
        // Depends on rendered, which setRendered can change, so a hash stored earlier becomes
        // stale after that call.
        return (this.rendered.hashCode() * 31) + this.raw.hashCode();
    }

    public final String removeSlash() {
        // Deletes every newline character from rendered and returns the result, so "a\nb" becomes
        // "ab"; the field itself is unchanged, and the false flag keeps matching case-sensitive.
        return StringsKt.replace(this.rendered, "\n", "", false);
    }

    public final void setRendered(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.rendered = str;
    }

    @Override
    public String toString() {
        return "Content(rendered=" + this.rendered + ", raw=" + this.raw + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.rendered);
        parcel.writeString(this.raw);
    }

    public static final Parcelable.Creator<Content> CREATOR = new Content.Creator();

    public static final class Creator implements Parcelable.Creator<Content> {
        @Override
        public final Content createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first string read is rendered and the second is raw, matching writeToParcel.
            return new Content(parcel.readString(), parcel.readString());
        }

        @Override
        public final Content[] newArray(int size) {
            return new Content[size];
        }
    }
}
