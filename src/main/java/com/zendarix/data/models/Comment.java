/*
 * Represents a comment built from the JSON keys for id, date, content, author name and author URL,
 * with the body nested as a Content object. It travels as a Parcelable: writeToParcel emits the
 * id, the date, the Content fields inline, and then the author name and URL. The Creator reads the
 * same sequence and hands the middle part to Content.CREATOR. Equality and hashing cover all five
 * fields, using Content's own equals and hashCode, and getters expose the author name, the author
 * URL and the content.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Comment implements Parcelable {

    public static final int $stable = 8;

    @SerializedName("id")
    private int id;

    @SerializedName("date")
    private final String date;

    @SerializedName("content")
    private final Content content;

    @SerializedName("author_name")
    private final String authorName;

    @SerializedName("author_url")
    private final String authorUrl;

    public Comment() {
        // Mask 31 sets all five bits, so every field takes its default: id 0, empty strings, and a
        // Content built from its own defaults.
        this(0, null, null, null, null, 31, null);
    }

    public Comment(int id, String date, Content content, String authorName, String authorUrl) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(authorName, "authorName");
        Intrinsics.checkNotNullParameter(authorUrl, "authorUrl");
        this.id = id;
        this.date = date;
        this.content = content;
        this.authorName = authorName;
        this.authorUrl = authorUrl;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Comment(int id, String date, Content content, String authorName, String authorUrl, int mask, DefaultConstructorMarker marker) {
        // Each call with bit 4 set builds a fresh Content, so defaulted Comments do not share one
        // Content instance.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : date, (mask & 4) != 0 ? new Content(null, null, 3, null) : content, (mask & 8) != 0 ? "" : authorName, (mask & 16) != 0 ? "" : authorUrl);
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
        if (!(obj instanceof Comment)) {
            return false;
        }
        Comment comment = (Comment) obj;
        if (this.id != comment.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.date, comment.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, comment.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorName, comment.authorName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authorUrl, comment.authorUrl)) {
            return false;
        }
        return true;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final String getAuthorUrl() {
        return this.authorUrl;
    }

    public final Content getContent() {
        return this.content;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31: for example, id 1 and a date
        // hash d give (31 + d) * 31 plus the content hash, and the fold continues the same way
        // through authorUrl.
        return (((((((this.id * 31) + this.date.hashCode()) * 31) + this.content.hashCode()) * 31) + this.authorName.hashCode()) * 31) + this.authorUrl.hashCode();
    }

    @Override
    public String toString() {
        return "Comment(id=" + this.id + ", date=" + this.date + ", content=" + this.content + ", authorName=" + this.authorName + ", authorUrl=" + this.authorUrl + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.date);
        // Content writes its two strings directly into this parcel with no length or marker, so
        // the reader must call Content.CREATOR at exactly this position.
        this.content.writeToParcel(parcel, flags);
        parcel.writeString(this.authorName);
        parcel.writeString(this.authorUrl);
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Comment.Creator();

    public static final class Creator implements Parcelable.Creator<Comment> {
        @Override
        public final Comment createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates these arguments left to right, which keeps the reads in write order:
            // int, date, Content, author name, author URL.
            return new Comment(parcel.readInt(), parcel.readString(), Content.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
        }

        @Override
        public final Comment[] newArray(int size) {
            return new Comment[size];
        }
    }
}
