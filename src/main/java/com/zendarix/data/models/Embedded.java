/*
 * Collects linked resources from a JSON object: an array of FeaturedMedia under
 * "wp:featuredmedia", a list of WPTerm lists under "wp:term", and a list of Author under "author".
 * writeToParcel flattens these into three sections, each preceded by its length, and every inner
 * term list carries its own count. The Creator walks the same sections to rebuild an array and
 * ArrayLists. Getters expose the media array and the term lists.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Embedded implements Parcelable {

    public static final int $stable = 8;

    @SerializedName("wp:featuredmedia")
    private final FeaturedMedia[] featuredMedia;

    /**
     * The outer list groups terms, and each inner list is written to the parcel with its own size
     * prefix.
     */
    @SerializedName("wp:term")
    private final List<List<WPTerm>> wpTerm;

    @SerializedName("author")
    private final List<Author> author;

    public Embedded() {
        // Mask 7 applies all three defaults, so a new instance holds one placeholder in each
        // collection and none of them is empty.
        this(null, null, null, 7, null);
    }

    public Embedded(FeaturedMedia[] featuredMedia, List<? extends List<WPTerm>> wpTerm, List<Author> author) {
        Intrinsics.checkNotNullParameter(featuredMedia, "featuredMedia");
        Intrinsics.checkNotNullParameter(wpTerm, "wpTerm");
        Intrinsics.checkNotNullParameter(author, "author");
        this.featuredMedia = featuredMedia;
        // The unchecked cast lets a List of any List subtype be stored as List<List<WPTerm>>; the
        // lists are stored as given, not copied.
        this.wpTerm = (List<List<WPTerm>>) (List) wpTerm;
        this.author = author;
    }

    // Each set bit of mask replaces the matching argument with its default value
    public Embedded(FeaturedMedia[] featuredMediaArr, List wpTerm, List author, int mask, DefaultConstructorMarker marker) {
        // Each defaulted collection has exactly one element: a FeaturedMedia, a single inner list
        // holding one WPTerm, and an Author with id 0, each built from its own defaults.
        this((mask & 1) != 0 ? new FeaturedMedia[]{new FeaturedMedia(null, 1, null)} : featuredMediaArr, (mask & 2) != 0 ? (List) CollectionsKt.listOf(new List[]{CollectionsKt.listOf(new WPTerm[]{new WPTerm(null, null, null, 7, null)})}) : wpTerm, (mask & 4) != 0 ? CollectionsKt.listOf(new Author[]{new Author(0, null, 3, null)}) : author);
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
        if (!(obj instanceof Embedded)) {
            return false;
        }
        Embedded embedded = (Embedded) obj;
        if (!Intrinsics.areEqual(this.featuredMedia, embedded.featuredMedia)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wpTerm, embedded.wpTerm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.author, embedded.author)) {
            return false;
        }
        return true;
    }

    public final FeaturedMedia[] getFeaturedMedia() {
        return this.featuredMedia;
    }

    public final List<List<WPTerm>> getWpTerm() {
        return this.wpTerm;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode makes the array contribute through its elements and not through its
        // identity.
        return (((Arrays.hashCode(this.featuredMedia) * 31) + this.wpTerm.hashCode()) * 31) + this.author.hashCode();
    }

    @Override
    public String toString() {
        return "Embedded(featuredMedia=" + Arrays.toString(this.featuredMedia) + ", wpTerm=" + this.wpTerm + ", author=" + this.author + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        FeaturedMedia[] featuredMediaArr = this.featuredMedia;
        int length = featuredMediaArr.length;
        // A count comes before each section so the reader knows how many items to consume.
        // Example: two media, term lists of sizes 1 and 3, and one author are written as 2, the
        // two media, 2, 1, one term, 3, three terms, 1, one author.
        parcel.writeInt(length);
        for (int index = 0; index != length; index++) {
            featuredMediaArr[index].writeToParcel(parcel, flags);
        }
        List<List<WPTerm>> list = this.wpTerm;
        parcel.writeInt(list.size());
        for (List<WPTerm> terms : list) {
            parcel.writeInt(terms.size());
            Iterator<WPTerm> it = terms.iterator();
            while (it.hasNext()) {
                it.next().writeToParcel(parcel, flags);
            }
        }
        List<Author> authors = this.author;
        parcel.writeInt(authors.size());
        Iterator<Author> authorIterator = authors.iterator();
        while (authorIterator.hasNext()) {
            authorIterator.next().writeToParcel(parcel, flags);
        }
    }

    public static final Parcelable.Creator<Embedded> CREATOR = new Embedded.Creator();

    public static final class Creator implements Parcelable.Creator<Embedded> {
        @Override
        public final Embedded createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A negative count read here makes the array allocation throw
            // NegativeArraySizeException.
            FeaturedMedia[] featuredMediaArr = new FeaturedMedia[parcel.readInt()];
            int slot = 0;
            int readCount = 0;
            // slot and readCount advance together, so the loop fills each index from 0 to length-1
            // once.
            while (readCount != featuredMediaArr.length) {
                readCount++;
                featuredMediaArr[slot] = FeaturedMedia.CREATOR.createFromParcel(parcel);
                slot++;
            }
            int termListCount = parcel.readInt();
            // The count is both the loop bound and the initial capacity; a negative value makes
            // the ArrayList constructor throw IllegalArgumentException.
            ArrayList termLists = new ArrayList(termListCount);
            int listIndex = 0;
            while (listIndex != termListCount) {
                listIndex++;
                // Each inner list's size is read just before its terms, mirroring the nested write
                // loop.
                int termCount = parcel.readInt();
                ArrayList terms = new ArrayList(termCount);
                int termIndex = 0;
                while (termIndex != termCount) {
                    termIndex++;
                    terms.add(WPTerm.CREATOR.createFromParcel(parcel));
                }
                termLists.add(terms);
            }
            int authorCount = parcel.readInt();
            ArrayList authors = new ArrayList(authorCount);
            int authorIndex = 0;
            while (authorIndex != authorCount) {
                authorIndex++;
                authors.add(Author.CREATOR.createFromParcel(parcel));
            }
            // The raw ArrayLists are passed without copying and satisfy the constructor's wildcard
            // list types.
            return new Embedded(featuredMediaArr, termLists, authors);
        }

        @Override
        public final Embedded[] newArray(int size) {
            return new Embedded[size];
        }
    }
}
