/*
 * Holds an author record read from the JSON keys "term_id" and "display_name", keeps both as
 * strings, and carries it across Android components as a Parcelable. writeToParcel writes userId
 * then name, and the Creator reads them back in that order into the two-argument constructor,
 * which rejects null for either. Equality and hashing compare both strings, and only the name is
 * exposed by a getter.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Authors implements Parcelable {

    public static final int $stable = 8;
    public static final Parcelable.Creator<Authors> CREATOR = new Authors.Creator();
    @SerializedName("term_id")
    private String userId;

    @SerializedName("display_name")
    private String name;

    public Authors() {
        // Mask 3 defaults both fields to the empty string.
        this(null, null, 3, null);
    }

    public Authors(String userId, String name) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.userId = userId;
        this.name = name;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Authors(String userId, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : userId, (mask & 2) != 0 ? "" : name);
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
        if (!(obj instanceof Authors)) {
            return false;
        }
        Authors authors = (Authors) obj;
        if (!Intrinsics.areEqual(this.userId, authors.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, authors.name)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        // Example: a userId hash of 5 and a name hash of 7 give 5*31+7 = 162.
        return (this.userId.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Authors(userId=" + this.userId + ", name=" + this.name + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The order userId, then name, must match the two reads in createFromParcel.
        parcel.writeString(this.userId);
        parcel.writeString(this.name);
    }

    public static final class Creator implements Parcelable.Creator<Authors> {
        @Override
        public final Authors createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first readString becomes userId and the second becomes name; a null from either
            // makes the constructor throw.
            return new Authors(parcel.readString(), parcel.readString());
        }

        @Override
        public final Authors[] newArray(int size) {
            return new Authors[size];
        }
    }
}
