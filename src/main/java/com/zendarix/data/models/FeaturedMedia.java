/*
 * Wraps a MediaDetails object taken from the JSON key "media_details" and nests it in Parcel form
 * without adding anything of its own. writeToParcel hands the parcel straight to MediaDetails, and
 * the Creator reads it back through MediaDetails.CREATOR, so the layout is exactly that of
 * MediaDetails. Equality, hashing and toString all delegate to the wrapped value.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class FeaturedMedia implements Parcelable {

    @SerializedName("media_details")
    private final MediaDetails mediaDetails;

    public FeaturedMedia() {
        // Mask 1 builds a default MediaDetails, which in turn defaults its Sizes.
        this(null, 1, null);
    }

    public FeaturedMedia(MediaDetails mediaDetails) {
        Intrinsics.checkNotNullParameter(mediaDetails, "mediaDetails");
        this.mediaDetails = mediaDetails;
    }

    // A set bit 1 in mask replaces the argument with its default value
    public FeaturedMedia(MediaDetails mediaDetails, int mask, DefaultConstructorMarker marker) {
        // Each defaulted call creates a new MediaDetails, so defaulted instances never share one.
        this((mask & 1) != 0 ? new MediaDetails(null, 1, null) : mediaDetails);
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
        if (!(obj instanceof FeaturedMedia)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaDetails, ((FeaturedMedia) obj).mediaDetails)) {
            return false;
        }
        return true;
    }

    public final MediaDetails getMediaDetails() {
        return this.mediaDetails;
    }

    @Override
    public int hashCode() {
        return this.mediaDetails.hashCode();
    }

    @Override
    public String toString() {
        return "FeaturedMedia(mediaDetails=" + this.mediaDetails + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // No count or flag is written before the nested object, so Embedded can place several
        // FeaturedMedia back to back after one length prefix.
        this.mediaDetails.writeToParcel(parcel, flags);
    }

    public static final Parcelable.Creator<FeaturedMedia> CREATOR = new FeaturedMedia.Creator();

    public static final class Creator implements Parcelable.Creator<FeaturedMedia> {
        @Override
        public final FeaturedMedia createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FeaturedMedia(MediaDetails.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final FeaturedMedia[] newArray(int size) {
            return new FeaturedMedia[size];
        }
    }
}
