/*
 * Carries a category record with name, id, description, parent and count, filled by Gson through
 * the serialized names and passed between Android components as a Parcelable. writeToParcel and
 * the nested Creator must keep the same field order (name, id, description, parent, count),
 * because a parcel is read back strictly in sequence. Equality and hashing use all five fields.
 * The no-argument constructor passes mask 31, so every field gets its default of an empty string
 * or zero.
 */
package com.zendarix.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WPCategories implements Parcelable {
   @SerializedName(
      value = "count"
   )
   private final int count;
   @SerializedName(
      value = "description"
   )
   private final String description;
   @SerializedName(
      value = "id"
   )
   private final int id;
   @SerializedName(
      value = "name"
   )
   private final String name;
   @SerializedName(
      value = "parent"
   )
   private final int parent;
   public static final int $stable = 8;
   /**
    * Android looks up this field by the name CREATOR to rebuild instances from a Parcel; it
    * delegates to the nested Creator class.
    */
   public static final android.os.Parcelable.Creator<WPCategories> CREATOR = new WPCategories.Creator();

   public WPCategories() {
      // Mask 31 is the five low bits set, so each of the five arguments is replaced by its default
      // and the nulls and zeros passed here are discarded.
      this((String)null, 0, (String)null, 0, 0, 31, (DefaultConstructorMarker)null);
   }

   public WPCategories(String name, int id, String description, int parent, int count) {
      this.name = name;
      this.id = id;
      this.description = description;
      this.parent = parent;
      this.count = count;
   }

   // Replaces every argument whose bit is set in the mask with its default value
   public WPCategories(String name, int id, String description, int parent, int count, int mask,
   DefaultConstructorMarker marker) {
      // Bits 1, 2, 4, 8 and 16 select name, id, description, parent and count in that order; for
      // example mask 6 resets id to 0 and description to the empty string but keeps name, parent
      // and count as passed.
      this((mask & 1) != 0 ? "" : name,
            (mask & 2) != 0 ? 0 : id,
            (mask & 4) != 0 ? "" : description,
            (mask & 8) != 0 ? 0 : parent,
            (mask & 16) != 0 ? 0 : count);
   }

   @Override
   public int
   describeContents() {
      // 0 declares that the parcelled form holds no file descriptors or other special objects.
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof WPCategories)) {
         return false;
      } else {
         WPCategories categories = (WPCategories)other;
         // String fields are compared with Intrinsics.areEqual, which accepts nulls, while the int
         // fields are compared directly with !=.
         if(!Intrinsics.areEqual(this.name, categories.name)) {
            return false;
         } else if(this.id != categories.id) {
            return false;
         } else if(!Intrinsics.areEqual(this.description, categories.description)) {
            return false;
         } else if(this.parent != categories.parent) {
            return false;
         } else {
            return this.count == categories.count;
         }
      }
   }

   public final int
   getCount() {
      return this.count;
   }

   public final String
   getDescription() {
      return this.description;
   }

   public final int
   getId() {
      return this.id;
   }

   public final String
   getName() {
      return this.name;
   }

   public final int
   getParent() {
      return this.parent;
   }

   @Override
   public int
   hashCode() {
      // Folds name, id, description, parent and count with factor 31. Example: name hash 1, id 2
      // and the rest 0 give (1*31+2) = 33, then 1023, 31713 and finally 983103.
      return (((this.name.hashCode() * 31 + this.id) * 31 + this.description.hashCode()) * 31
      + this.parent) * 31 + this.count;
   }

   @Override
   public String
   toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("WPCategories(name=");
      builder.append(this.name);
      builder.append(", id=");
      builder.append(this.id);
      builder.append(", description=");
      builder.append(this.description);
      builder.append(", parent=");
      builder.append(this.parent);
      builder.append(", count=");
      builder.append(this.count);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public void
   writeToParcel(Parcel out, int flags) {
      // The write order here must match the read order in Creator.createFromParcel; changing one
      // without the other shifts every later field.
      out.writeString(this.name);
      out.writeInt(this.id);
      out.writeString(this.description);
      out.writeInt(this.parent);
      out.writeInt(this.count);
   }

   public static final class Creator implements android.os.Parcelable.Creator<WPCategories> {
      @Override
      public final WPCategories
      createFromParcel(Parcel parcel) {
         // Reads string, int, string, int, int in the order writeToParcel wrote them; Java
         // evaluates constructor arguments left to right, which keeps that order.
         return new WPCategories(parcel.readString(), parcel.readInt(), parcel.readString(),
                 parcel.readInt(), parcel.readInt());
      }

      @Override
      public final WPCategories[]
      newArray(int size) {
         // Returns an array of the given size filled with nulls, as the Parcelable.Creator
         // contract expects.
         return new WPCategories[size];
      }
   }
}
