/*
 * Holds the rendered text of a title, read from the JSON key rendered, and carries it through
 * Parcels as one string. rendered can be replaced after construction through setRendered. Both the
 * setter and the constructor reject null. Post writes and reads its Title inline through
 * writeToParcel and CREATOR.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class Title implements Parcelable {

    public static final Parcelable.Creator<Title> CREATOR = new Title.Creator();
    public static final int $stable = 8;

    public final String getRendered() {
        return this.rendered;
    }

    /**
     * rendered feeds equals and hashCode, so calling this on a Title held in a hash-based set, or
     * used as a map key, changes its hash while it is stored.
     */
    public final void setRendered(String rendered) {
        Intrinsics.checkNotNullParameter(rendered, "<set-?>");
        this.rendered = rendered;
    }

    @SerializedName("rendered")
    private String rendered;

    public Title(String rendered) {
        super();
        Intrinsics.checkNotNullParameter(rendered, "rendered");
        this.rendered = rendered;
    }

    public Title() {
        // Mask 1 replaces the null with the empty string.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    // Default-argument constructor: each set bit in mask selects that parameter's default value.
    public Title(String rendered, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : rendered);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Title)) {
            return false;
        } else {
            Title that = (Title) other;
            return Intrinsics.areEqual(this.rendered, that.rendered);
        }
    }

    @Override
    public int hashCode() {
        // This assumes rendered is non-null; both the constructor and the setter pass it through
        // Intrinsics.checkNotNullParameter.
        return this.rendered.hashCode();
    }

    @Override
    public String toString() {
        return "Title(rendered=" + this.rendered + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This single string is the whole parcel form, read back by createFromParcel with
        // readString; a null read there would fail the constructor's non-null check.
        out.writeString(this.rendered);
    }

    public static final class Creator implements android.os.Parcelable.Creator<Title> {

        @Override
        public final Title[] newArray(int size) {
            return new Title[size];
        }

        @Override
        public final Title createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Title(parcel.readString());
        }

    }

}
