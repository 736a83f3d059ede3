/*
 * Holds a single nullable title string with value equality, hashing and toString; it is neither
 * Parcelable nor annotated for JSON.
 */
package com.zendarix.data.models;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Theme {

    private String title;

    public Theme(String title) {
        super();
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    public Theme() {
        // Mask 1 makes the no-arg Theme's title the empty string rather than null; only the
        // one-argument constructor can store null.
        this((String) null, 1, (DefaultConstructorMarker) null);
    }

    // Default-argument constructor: each set bit in mask selects that parameter's default value.
    public Theme(String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : title);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Theme)) {
            return false;
        } else {
            Theme that = (Theme) other;
            return Intrinsics.areEqual(this.title, that.title);
        }
    }

    @Override
    public int hashCode() {
        // A null title hashes to 0, consistent with Intrinsics.areEqual treating two nulls as
        // equal.
        return this.title == null ? 0 : this.title.hashCode();
    }

    @Override
    public String toString() {
        return "Theme(title=" + this.title + ")";
    }

}
