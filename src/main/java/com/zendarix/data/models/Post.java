/*
 * Holds one post parsed from JSON under its SerializedName keys: id, date, featured media URL,
 * title, link, comment count, metadata, category and tag id lists, content, excerpt, embedded
 * data, authors and a sticky flag. It carries the post across Android Parcels. Nested objects
 * serialize themselves inline, and each of the three lists is written as a count followed by its
 * elements. writeToParcel and Creator.createFromParcel walk the fields in one fixed order, and
 * that order alone ties each written value to its field. The primary constructor rejects null for
 * every reference field, and equals and hashCode cover all fourteen fields.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public final class Post implements Parcelable {

    public static final Parcelable.Creator<Post> CREATOR = new Post.Creator();
    public static final int $stable = 8;

    /**
     * The list getters return the stored list itself, so a caller that changes the returned list
     * changes this Post.
     */
    public final List<Integer> getCategories() {
        return this.categories;
    }

    public final Content getContent() {
        return this.content;
    }

    public final List<Integer> getTags() {
        return this.tags;
    }

    public final Excerpt getExcerpt() {
        return this.excerpt;
    }

    public final Embedded getEmbedded() {
        return this.embedded;
    }

    public final List<Authors> getAuthors() {
        return this.authors;
    }

    public final boolean getSticky() {
        return this.sticky;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * setId is the only setter. Because id feeds equals and hashCode, changing it on a Post
     * already stored in a hash-based collection leaves it filed under its old hash.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getUrls() {
        return this.urls;
    }

    public final Title getTitle() {
        return this.title;
    }

    public final String getLink() {
        return this.link;
    }

    public final int getCommentCount() {
        return this.commentCount;
    }

    public final MetaData getMeta() {
        return this.meta;
    }

    @SerializedName("id")
    private int id;
    @SerializedName("date")
    private final String date;
    /**
     * urls holds one string from the key jetpack_featured_media_url, not a list.
     */
    @SerializedName("jetpack_featured_media_url")
    private String urls;
    @SerializedName("title")
    private Title title;
    @SerializedName("link")
    private final String link;
    @SerializedName("comment_count")
    private final int commentCount;
    @SerializedName("meta")
    private final MetaData meta;
    @SerializedName("categories")
    private List<Integer> categories;
    @SerializedName("content")
    private final Content content;
    @SerializedName("tags")
    private final List<Integer> tags;
    @SerializedName("excerpt")
    private final Excerpt excerpt;
    @SerializedName("_embedded")
    private final Embedded embedded;
    @SerializedName("authors")
    private final List<Authors> authors;
    @SerializedName("sticky")
    private final boolean sticky;

    public Post(int id, String date, String urls, Title title, String link, int commentCount, MetaData meta, List<Integer> categories, Content content, List<Integer> tags, Excerpt excerpt, Embedded embedded, List<Authors> authors, boolean sticky) {
        super();
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(urls, "urls");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(link, "link");
        Intrinsics.checkNotNullParameter(meta, "meta");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(excerpt, "excerpt");
        Intrinsics.checkNotNullParameter(embedded, "embedded");
        Intrinsics.checkNotNullParameter(authors, "authors");
        this.id = id;
        this.date = date;
        this.urls = urls;
        this.title = title;
        this.link = link;
        this.commentCount = commentCount;
        this.meta = meta;
        this.categories = categories;
        this.content = content;
        this.tags = tags;
        this.excerpt = excerpt;
        this.embedded = embedded;
        this.authors = authors;
        this.sticky = sticky;
    }

    public Post() {
        // 16383 is 2^14 - 1, which sets all fourteen mask bits, so every null, zero and false
        // passed here is replaced by a default. For example, bit 4096 (2^12) is the thirteenth
        // parameter, authors.
        this(0, (String) null, (String) null, (Title) null, (String) null, 0, (MetaData) null, (List) null, (Content) null, (List) null, (Excerpt) null, (Embedded) null, (List) null, false, 16383, (DefaultConstructorMarker) null);
    }

    // Default-argument constructor: each set bit in mask selects that parameter's default value.
    public Post(int id, String date, String urls, Title title, String link, int commentCount, MetaData meta, List categories, Content content, List tags, Excerpt excerpt, Embedded embedded, List authors, boolean sticky, int mask, DefaultConstructorMarker marker) {
        // The defaults are all non-null: empty strings, zero ints, false, nested objects built by
        // their own default constructors, and fresh ArrayLists for categories and tags. authors is
        // the exception among the lists, because it defaults to CollectionsKt.listOf around a default
        // Authors rather than an empty list.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : date, (mask & 4) != 0 ? "" : urls, (mask & 8) != 0 ? new Title((String) null, 1, (DefaultConstructorMarker) null) : title, (mask & 16) != 0 ? "" : link, (mask & 32) != 0 ? 0 : commentCount, (mask & 64) != 0 ? new MetaData(0, 0, 0, 7, (DefaultConstructorMarker) null) : meta, (mask & 128) != 0 ? (List) (new ArrayList()) : categories, (mask & 256) != 0 ? new Content(null, null, 3, null) : content, (mask & 512) != 0 ? (List) (new ArrayList()) : tags, (mask & 1024) != 0 ? new Excerpt(null, 1, null) : excerpt, (mask & 2048) != 0 ? new Embedded(null, null, null, 7, null) : embedded, (mask & 4096) != 0 ? CollectionsKt.listOf(new Authors(null, null, 3, null)) : authors, (mask & 8192) != 0 ? false : sticky);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Post)) {
            return false;
        } else {
            Post that = (Post) other;
            // Checks return at the first difference. The list fields are compared with
            // List.equals, so categories and tags must hold the same ids in the same order.
            if (this.id != that.id) {
                return false;
            } else if (!Intrinsics.areEqual(this.date, that.date)) {
                return false;
            } else if (!Intrinsics.areEqual(this.urls, that.urls)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.link, that.link)) {
                return false;
            } else if (this.commentCount != that.commentCount) {
                return false;
            } else if (!Intrinsics.areEqual(this.meta, that.meta)) {
                return false;
            } else if (!Intrinsics.areEqual(this.categories, that.categories)) {
                return false;
            } else if (!Intrinsics.areEqual(this.content, that.content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tags, that.tags)) {
                return false;
            } else if (!Intrinsics.areEqual(this.excerpt, that.excerpt)) {
                return false;
            } else if (!Intrinsics.areEqual(this.embedded, that.embedded)) {
                return false;
            } else if (!Intrinsics.areEqual(this.authors, that.authors)) {
                return false;
            } else {
                return this.sticky == that.sticky;
            }
        }
    }

    @Override
    public String toString() {
        return "Post(id=" + this.id + ", date=" + this.date + ", urls=" + this.urls + ", title=" + this.title + ", link=" + this.link + ", commentCount=" + this.commentCount + ", meta=" + this.meta + ", categories=" + this.categories + ", content=" + this.content + ", tags=" + this.tags + ", excerpt=" + this.excerpt + ", embedded=" + this.embedded + ", authors=" + this.authors + ", sticky=" + this.sticky + ")";
    }

    @Override
    public int hashCode() {
        // Every reference field is dereferenced here, and the constructor passes each of them
        // through Intrinsics.checkNotNullParameter.
        int result = Integer.hashCode(this.id);
        result = result * 31 + this.date.hashCode();
        result = result * 31 + this.urls.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.link.hashCode();
        result = result * 31 + Integer.hashCode(this.commentCount);
        result = result * 31 + this.meta.hashCode();
        result = result * 31 + this.categories.hashCode();
        result = result * 31 + this.content.hashCode();
        result = result * 31 + this.tags.hashCode();
        result = result * 31 + this.excerpt.hashCode();
        result = result * 31 + this.embedded.hashCode();
        result = result * 31 + this.authors.hashCode();
        // sticky adds 1 or 0, so two Posts that differ only in sticky hash exactly one apart.
        result = result * 31 + (this.sticky ? 1 : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The parcel layout is id, date, urls, Title, link, commentCount, MetaData, categories,
        // Content, tags, Excerpt, Embedded, authors, sticky, and createFromParcel reads exactly
        // this sequence.
        out.writeInt(this.id);
        out.writeString(this.date);
        out.writeString(this.urls);
        // Nested Parcelables are written by calling their own writeToParcel directly, with no
        // class name or presence marker, so the reader must call that type's CREATOR at the same
        // position.
        this.title.writeToParcel(out, i);
        out.writeString(this.link);
        out.writeInt(this.commentCount);
        this.meta.writeToParcel(out, i);
        List list = this.categories;
        // Each list is length-prefixed: categories [3, 7] writes 2, 3, 7, which tells the reader
        // how many ints to consume.
        out.writeInt(list.size());
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Object category = iterator.next();
            // Elements go through Number.intValue, so each entry must be a non-null number or this
            // line throws.
            int value = ((Number) category).intValue();
            out.writeInt(value);
        }
        this.content.writeToParcel(out, i);
        list = this.tags;
        out.writeInt(list.size());
        iterator = list.iterator();
        while (iterator.hasNext()) {
            Object tag = iterator.next();
            int value = ((Number) tag).intValue();
            out.writeInt(value);
        }
        this.excerpt.writeToParcel(out, i);
        this.embedded.writeToParcel(out, i);
        list = this.authors;
        out.writeInt(list.size());
        iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each author follows the count as a run of its own writeToParcel output, which the
            // reader rebuilds with Authors.CREATOR in a loop of the same length.
            Authors author = (Authors) iterator.next();
            author.writeToParcel(out, i);
        }
        // The boolean travels as an int: 1 for true, 0 for false.
        out.writeInt(this.sticky ? 1 : 0);
    }

    public static final class Creator implements android.os.Parcelable.Creator<Post> {

        @Override
        public final Post[] newArray(int size) {
            return new Post[size];
        }

        @Override
        public final Post createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Each nested CREATOR consumes exactly what its writeToParcel produced, so one
            // mismatched read shifts every later field.
            int id = parcel.readInt();
            String date = parcel.readString();
            String urls = parcel.readString();
            Title title = (Title) Title.CREATOR.createFromParcel(parcel);
            String link = parcel.readString();
            int commentCount = parcel.readInt();
            MetaData meta = (MetaData) MetaData.CREATOR.createFromParcel(parcel);
            // size holds the prefix read just before each list; it is reused for tags and authors
            // because each prefix is read right before its own elements.
            int size = parcel.readInt();
            ArrayList<Integer> categories = new ArrayList<>(size);
            // Runs exactly size times; with size 0 the list stays empty and no ints are consumed.
            for (int index = 0; index != size; ++index) {
                categories.add(parcel.readInt());
            }
            Content content = (Content) Content.CREATOR.createFromParcel(parcel);
            size = parcel.readInt();
            ArrayList<Integer> tags = new ArrayList<>(size);
            for (int index = 0; index != size; ++index) {
                tags.add(parcel.readInt());
            }
            Excerpt excerpt = (Excerpt) Excerpt.CREATOR.createFromParcel(parcel);
            Embedded embedded = (Embedded) Embedded.CREATOR.createFromParcel(parcel);
            size = parcel.readInt();
            ArrayList authors = new ArrayList(size);
            for (int index = 0; index != size; ++index) {
                Authors author = (Authors) Authors.CREATOR.createFromParcel(parcel);
                authors.add(author);
            }
            // Any non-zero int reads as true, matching the 1 or 0 written for sticky.
            boolean sticky = parcel.readInt() != 0;
            // Construction goes through the primary constructor, so a null read for date, urls or
            // link fails its non-null check there.
            return new Post(id, date, urls, title, link, commentCount, meta, categories, content, tags, excerpt, embedded, authors, sticky);
        }

    }

}
