/*
 * Holds a single integer id read from the JSON key "id" and passes it through a Parcel as one int.
 * Equality compares only the id, and hashCode returns the id itself, so equal ids give equal
 * hashes.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Media implements Parcelable {

    public static final int $stable = 8;

    @SerializedName("id")
    private final int id;

    public Media() {
        // Mask 1 sets the id to 0.
        this(0, 1, null);
    }

    public Media(int id) {
        this.id = id;
    }

    // A set bit 1 in mask replaces the argument with its default value
    public Media(int id, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id);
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
        // instanceof is false for null, so comparing with null returns false.
        return (obj instanceof Media) && this.id == ((Media) obj).id;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public int hashCode() {
        // The id is already an int, so it serves as its own hash; id 42 hashes to 42.
        return this.id;
    }

    @Override
    public String toString() {
        return "Media(id=" + this.id + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
    }

    public static final Parcelable.Creator<Media> CREATOR = new Media.Creator();

    public static final class Creator implements Parcelable.Creator<Media> {
        @Override
        public final Media createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the one int that writeToParcel wrote.
            return new Media(parcel.readInt());
        }

        @Override
        public final Media[] newArray(int size) {
            return new Media[size];
        }
    }
}
