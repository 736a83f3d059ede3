/*
 * Carries a term record with id, name and user_url strings, filled by Gson through the serialized
 * names and moved between Android components as a Parcelable. The three strings are written as id,
 * name, user_url, and the nested Creator reads them back in that same order into the
 * three-argument constructor. Equality and hashing use all three fields, and only name has a
 * getter. The no-argument constructor passes mask 7, which gives three empty strings.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WPTerm implements Parcelable {
   @SerializedName(
      value = "id"
   )
   private String id;
   @SerializedName(
      value = "name"
   )
   private String name;
   @SerializedName(
      value = "user_url"
   )
   private String user_url;
   public static final int $stable = 8;
   /**
    * Android finds this field by the name CREATOR when it rebuilds a WPTerm from a Parcel.
    */
   public static final android.os.Parcelable.Creator<WPTerm> CREATOR = new WPTerm.Creator();

   public WPTerm() {
      // Mask 7 sets bits 1, 2 and 4, so all three fields become empty strings.
      this((String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
   }

   public WPTerm(String id, String name, String user_url) {
      this.id = id;
      this.name = name;
      this.user_url = user_url;
   }

   // Replaces every argument whose bit is set in the mask with its default value
   public WPTerm(String id, String name, String user_url, int mask,
   DefaultConstructorMarker marker) {
      // Example: mask 2 replaces only name with the empty string and keeps id and user_url as
      // passed.
      this((mask & 1) != 0 ? "" : id,
            (mask & 2) != 0 ? "" : name,
            (mask & 4) != 0 ? "" : user_url);
   }

   @Override
   public int
   describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof WPTerm)) {
         return false;
      } else {
         WPTerm term = (WPTerm)other;
         // Intrinsics.areEqual counts two nulls as equal, so the comparison goes field by field
         // with nulls allowed.
         if(!Intrinsics.areEqual(this.id, term.id)) {
            return false;
         } else if(!Intrinsics.areEqual(this.name, term.name)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.user_url, term.user_url);
         }
      }
   }

   public final String
   getName() {
      return this.name;
   }

   @Override
   public int
   hashCode() {
      // Combines id, name and user_url with factor 31; with hashes 1, 2 and 3 the result is
      // (1*31+2)*31+3 = 1026.
      return (this.id.hashCode() * 31 + this.name.hashCode()) * 31 + this.user_url.hashCode();
   }

   @Override
   public String
   toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("WPTerm(id=");
      builder.append(this.id);
      builder.append(", name=");
      builder.append(this.name);
      builder.append(", user_url=");
      builder.append(this.user_url);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public void
   writeToParcel(Parcel out, int flags) {
      // This order must stay in step with createFromParcel, which reads the three strings back by
      // position.
      out.writeString(this.id);
      out.writeString(this.name);
      out.writeString(this.user_url);
   }

   public static final class Creator implements android.os.Parcelable.Creator<WPTerm> {
      @Override
      public final WPTerm
      createFromParcel(Parcel parcel) {
         return new WPTerm(parcel.readString(), parcel.readString(), parcel.readString());
      }

      @Override
      public final WPTerm[]
      newArray(int size) {
         return new WPTerm[size];
      }
   }
}
