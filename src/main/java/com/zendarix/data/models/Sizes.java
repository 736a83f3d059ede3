/*
 * Wraps one Thumbnail read from the JSON key full. It carries that Thumbnail through Parcels by
 * delegating to Thumbnail's own writeToParcel and CREATOR, so a Sizes parcel holds exactly what
 * Thumbnail writes: one string. The constructor rejects a null thumbnail, and equality and hashing
 * come straight from that Thumbnail.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class Sizes implements Parcelable {

    public static final Parcelable.Creator<Sizes> CREATOR = new Sizes.Creator();

    public final Thumbnail getThumbnail() {
        return this.thumbnail;
    }

    @SerializedName("full")
    private final Thumbnail thumbnail;

    public Sizes(Thumbnail thumbnail) {
        super();
        Intrinsics.checkNotNullParameter(thumbnail, "thumbnail");
        this.thumbnail = thumbnail;
    }

    public Sizes() {
        // Mask 1 selects the default, a Thumbnail whose sourceUrl is the empty string.
        this((Thumbnail) null, 1, (DefaultConstructorMarker) null);
    }

    // Default-argument constructor: each set bit in mask selects that parameter's default value.
    public Sizes(Thumbnail thumbnail, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new Thumbnail((String) null, 1, (DefaultConstructorMarker) null) : thumbnail);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Sizes)) {
            return false;
        } else {
            Sizes that = (Sizes) other;
            return Intrinsics.areEqual(this.thumbnail, that.thumbnail);
        }
    }

    @Override
    public String toString() {
        return "Sizes(thumbnail=" + this.thumbnail + ")";
    }

    @Override
    public int hashCode() {
        // A Sizes hashes the same as the Thumbnail it wraps, although the two are never equal,
        // because equals requires another Sizes.
        return this.thumbnail.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // No marker surrounds the nested value, so createFromParcel reads it straight back with
        // Thumbnail.CREATOR.
        this.thumbnail.writeToParcel(out, i);
    }

    public static final class Creator implements android.os.Parcelable.Creator<Sizes> {

        @Override
        public final Sizes[] newArray(int size) {
            return new Sizes[size];
        }

        @Override
        public final Sizes createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Sizes((Thumbnail) Thumbnail.CREATOR.createFromParcel(parcel));
        }

    }

}
