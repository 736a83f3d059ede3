/*
 * Wraps a Sizes object from the JSON key "sizes" and forwards Parcel writing and reading to it,
 * adding no data of its own. It sits between FeaturedMedia and Sizes, so a FeaturedMedia parcel
 * consists of the Sizes layout alone. Equality, hashing and toString delegate to the wrapped
 * Sizes.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class MediaDetails implements Parcelable {

    @SerializedName("sizes")
    private final Sizes sizes;

    public MediaDetails() {
        // Mask 1 replaces the Sizes with one built from its own defaults.
        this(null, 1, null);
    }

    public MediaDetails(Sizes sizes) {
        // A null Sizes is rejected, so every instance built through a constructor holds one.
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        this.sizes = sizes;
    }

    // A set bit 1 in mask replaces the argument with its default value
    public MediaDetails(Sizes sizes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new Sizes(null, 1, null) : sizes);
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
        if (!(obj instanceof MediaDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sizes, ((MediaDetails) obj).sizes)) {
            return false;
        }
        return true;
    }

    public final Sizes getSizes() {
        return this.sizes;
    }

    @Override
    public int hashCode() {
        return this.sizes.hashCode();
    }

    @Override
    public String toString() {
        return "MediaDetails(sizes=" + this.sizes + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Whatever Sizes writes here must be read back by Sizes.CREATOR at the same position in
        // createFromParcel.
        this.sizes.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<MediaDetails> CREATOR = new MediaDetails.Creator();

    public static final class Creator implements Parcelable.Creator<MediaDetails> {
        @Override
        public final MediaDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new MediaDetails(Sizes.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final MediaDetails[] newArray(int size) {
            return new MediaDetails[size];
        }
    }
}
