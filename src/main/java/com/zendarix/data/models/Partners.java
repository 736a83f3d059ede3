/*
 * Holds one partner entry: an integer id and count plus name, picture and country strings. Gson
 * fills it from JSON under the keys given by SerializedName, and it is carried between Android
 * components as a Parcelable. The only constructor requires all three strings to be non-null, and
 * equality, hashing and toString cover all five fields. writeToParcel and the nested Creator agree
 * on one positional layout: int, string, string, int, string.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Partners implements Parcelable {

    public static final Parcelable.Creator<Partners> CREATOR = new Partners.Creator();
    public static final int $stable = 8;

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPicture() {
        return this.picture;
    }

    public final String getCountry() {
        return this.country;
    }

    @SerializedName("id")
    private final int id;
    @SerializedName("name")
    private final String name;
    /**
     * picture is filled from the JSON key user_url and country from first_name, so these two field
     * names do not match their keys.
     */
    @SerializedName("user_url")
    private final String picture;
    @SerializedName("count")
    private final int count;
    @SerializedName("first_name")
    private final String country;

    public Partners(int id, String name, String picture, int count, String country) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(picture, "picture");
        Intrinsics.checkNotNullParameter(country, "country");
        this.id = id;
        this.name = name;
        this.picture = picture;
        this.count = count;
        this.country = country;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Partners)) {
            return false;
        } else {
            Partners that = (Partners) other;
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.picture, that.picture)) {
                return false;
            } else if (this.count != that.count) {
                return false;
            } else {
                return Intrinsics.areEqual(this.country, that.country);
            }
        }
    }

    @Override
    public String toString() {
        return "Partners(id=" + this.id + ", name=" + this.name + ", picture=" + this.picture + ", count=" + this.count + ", country=" + this.country + ")";
    }

    @Override
    public int hashCode() {
        // name, picture and country are dereferenced without null checks because the constructor
        // rejects null for each; id and count contribute their own int values.
        int result = Integer.hashCode(this.id);
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.picture.hashCode();
        result = result * 31 + Integer.hashCode(this.count);
        result = result * 31 + this.country.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The layout id, name, picture, count, country has no field tags, so createFromParcel must
        // read the same types in exactly this order; an int read where a string was written would
        // shift every later field.
        out.writeInt(this.id);
        out.writeString(this.name);
        out.writeString(this.picture);
        out.writeInt(this.count);
        out.writeString(this.country);
    }

    public static final class Creator implements android.os.Parcelable.Creator<Partners> {

        @Override
        public final Partners[] newArray(int size) {
            return new Partners[size];
        }

        @Override
        public final Partners createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back in the order writeToParcel wrote: id, name, picture, count, country.
            int id = parcel.readInt();
            // A null string read here goes straight to the constructor, which passes name, picture
            // and country through Intrinsics.checkNotNullParameter.
            String name = parcel.readString();
            String picture = parcel.readString();
            int count = parcel.readInt();
            String country = parcel.readString();
            return new Partners(id, name, picture, count, country);
        }

    }

}
