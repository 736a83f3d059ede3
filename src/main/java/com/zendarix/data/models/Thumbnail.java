/*
 * Holds one image source URL read from the JSON key source_url and carries it through Android
 * Parcels as a single string. The constructor rejects null, which is why hashCode calls
 * sourceUrl.hashCode() without a check. Equality compares that one string.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class Thumbnail implements Parcelable {

    public static final Parcelable.Creator<Thumbnail> CREATOR = new Thumbnail.Creator();
    public static final int $stable = 8;

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    @SerializedName("source_url")
    private final String sourceUrl;

    public Thumbnail(String sourceUrl) {
        super();
        Intrinsics.checkNotNullParameter(sourceUrl, "sourceUrl");
        this.sourceUrl = sourceUrl;
    }

    public Thumbnail() {
        // Mask 1 sets sourceUrl to the empty string, and the Sizes default builds its Thumbnail
        // the same way.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    // Default-argument constructor: each set bit in mask selects that parameter's default value.
    public Thumbnail(String sourceUrl, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : sourceUrl);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Thumbnail)) {
            return false;
        } else {
            Thumbnail that = (Thumbnail) other;
            return Intrinsics.areEqual(this.sourceUrl, that.sourceUrl);
        }
    }

    @Override
    public int hashCode() {
        return this.sourceUrl.hashCode();
    }

    @Override
    public String toString() {
        return "Thumbnail(sourceUrl=" + this.sourceUrl + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This one string is the whole parcel form, and createFromParcel reads it back with
        // readString.
        out.writeString(this.sourceUrl);
    }

    public static final class Creator implements android.os.Parcelable.Creator<Thumbnail> {

        @Override
        public final Thumbnail[] newArray(int size) {
            return new Thumbnail[size];
        }

        @Override
        public final Thumbnail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null read from the parcel reaches the constructor and fails its non-null check on
            // sourceUrl.
            return new Thumbnail(parcel.readString());
        }

    }

}
