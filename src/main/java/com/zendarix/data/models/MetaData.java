/*
 * Carries three integer counters, read from the JSON keys up_vote, view_counter and like_counter,
 * and serves as the meta value inside Post. writeToParcel emits the three ints in field order, and
 * the nested Creator reads them back in that same order, so the two must change together. Equality
 * and hashing cover all three counters, including likeCounter, which has no getter. The no-arg
 * constructor zeroes every counter through the mask constructor.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class MetaData implements Parcelable {

    public static final Parcelable.Creator<MetaData> CREATOR = new MetaData.Creator();
    public static final int $stable = 8;

    @SerializedName("up_vote")
    private int vote;
    @SerializedName("view_counter")
    private int viewCounter;
    @SerializedName("like_counter")
    private int likeCounter;

    public MetaData() {
        // Mask 7 is binary 111, so all three counters default to 0.
        this(0, 0, 0, 7, (DefaultConstructorMarker) null);
    }

    public final int getViewCounter() {
        return this.viewCounter;
    }

    public final int getVote() {
        return this.vote;
    }


    public MetaData(int vote, int viewCounter, int likeCounter) {
        super();
        this.vote = vote;
        this.viewCounter = viewCounter;
        this.likeCounter = likeCounter;
    }

    // Default-argument constructor: each set bit in mask selects that parameter's default value.
    public MetaData(int vote, int viewCounter, int likeCounter, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : vote, (mask & 2) != 0 ? 0 : viewCounter, (mask & 4) != 0 ? 0 : likeCounter);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MetaData)) {
            return false;
        } else {
            MetaData that = (MetaData) other;
            if (this.vote != that.vote) {
                return false;
            } else if (this.viewCounter != that.viewCounter) {
                return false;
            } else {
                return this.likeCounter == that.likeCounter;
            }
        }
    }

    @Override
    public String toString() {
        return "MetaData(vote=" + this.vote + ", viewCounter=" + this.viewCounter + ", likeCounter=" + this.likeCounter + ")";
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so vote 1, viewCounter 2 and likeCounter 3 hash
        // to (1*31+2)*31+3 = 1026.
        int result = Integer.hashCode(this.vote);
        result = result * 31 + Integer.hashCode(this.viewCounter);
        result = result * 31 + Integer.hashCode(this.likeCounter);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order vote, viewCounter, likeCounter is the whole wire format; a Parcel
        // carries no field names, so createFromParcel must read three ints in this same order.
        out.writeInt(this.vote);
        out.writeInt(this.viewCounter);
        out.writeInt(this.likeCounter);
    }

    public static final class Creator implements android.os.Parcelable.Creator<MetaData> {

        @Override
        public final MetaData[] newArray(int size) {
            return new MetaData[size];
        }

        @Override
        public final MetaData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads are positional, so swapping two of them would silently swap counters
            // rather than fail.
            int vote = parcel.readInt();
            int viewCounter = parcel.readInt();
            int likeCounter = parcel.readInt();
            return new MetaData(vote, viewCounter, likeCounter);
        }

    }

}
