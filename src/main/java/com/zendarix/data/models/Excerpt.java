/*
 * Wraps one string read from the JSON key "rendered" and passes it between Android components as a
 * Parcelable that holds only that string. Equality and hashing delegate to the string, so two
 * Excerpts with the same text are equal.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Excerpt implements Parcelable {

    public static final int $stable = 8;

    @SerializedName("rendered")
    private String rendered;

    public Excerpt() {
        // Mask 1 defaults the text to an empty string.
        this(null, 1, null);
    }

    public Excerpt(String rendered) {
        // A null argument throws, so createFromParcel fails if the parcel yields a null string.
        Intrinsics.checkNotNullParameter(rendered, "rendered");
        this.rendered = rendered;
    }

    // A set bit 1 in mask replaces the argument with its default value
    public Excerpt(String rendered, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : rendered);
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
        if (!(obj instanceof Excerpt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rendered, ((Excerpt) obj).rendered)) {
            return false;
        }
        return true;
    }

    public final String getRendered() {
        return this.rendered;
    }

    @Override
    public int hashCode() {
        // Equals the String's hash; for example, "ab" hashes to 97*31+98 = 3105.
        return this.rendered.hashCode();
    }

    @Override
    public String toString() {
        return "Excerpt(rendered=" + this.rendered + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This single writeString is the whole parcel layout, and createFromParcel reads exactly
        // one string back.
        parcel.writeString(this.rendered);
    }

    public static final Parcelable.Creator<Excerpt> CREATOR = new Excerpt.Creator();

    public static final class Creator implements Parcelable.Creator<Excerpt> {
        @Override
        public final Excerpt createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Excerpt(parcel.readString());
        }

        @Override
        public final Excerpt[] newArray(int size) {
            return new Excerpt[size];
        }
    }
}
