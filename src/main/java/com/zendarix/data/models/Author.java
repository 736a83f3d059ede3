/*
 * Holds one author as an integer id and a name, filled from the JSON keys "id" and "name" through
 * Gson annotations and passed between Android components as a Parcelable. The Creator rebuilds an
 * instance by reading the id and then the name, the same order that writeToParcel writes them.
 * Equality and hashing use both fields.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Author implements Parcelable {

    public static final int $stable = 8;

    @SerializedName("id")
    private final int id;

    @SerializedName("name")
    private final String name;

    public Author() {
        // Mask 3 sets both bits, so both defaults apply: id 0 and the name "Erreur".
        this(0, null, 3, null);
    }

    public Author(int id, String name) {
        // A null name throws here, so a parcel whose string reads back as null cannot produce an
        // Author.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Author(int id, String name, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "Erreur" : name);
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
        if (!(obj instanceof Author)) {
            return false;
        }
        Author author = (Author) obj;
        if (this.id != author.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, author.name)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 2 and a name whose hash is 10 give 2*31+10 = 72.
        return (this.id * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Author(id=" + this.id + ", name=" + this.name + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
    }

    public static final Parcelable.Creator<Author> CREATOR = new Author.Creator();

    public static final class Creator implements Parcelable.Creator<Author> {
        @Override
        public final Author createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the int before the string to match writeToParcel; swapping either side
            // misaligns every later read from the parcel.
            return new Author(parcel.readInt(), parcel.readString());
        }

        @Override
        public final Author[] newArray(int size) {
            return new Author[size];
        }
    }
}
