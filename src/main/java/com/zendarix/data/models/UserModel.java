/*
 * Holds a user's name, profile photo link and uid, compared and hashed by all three fields and
 * read through getters only. The no-argument constructor passes mask 7 to the masked constructor,
 * so name becomes "Inconnu", photo_profile a fixed link, and uid the empty string.
 */
package com.zendarix.data.models;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserModel {
   private String name;

   private String photo_profile;

   private String uid;

   public UserModel() {
      // Mask 7 has bits 1, 2 and 4 set, so every argument is replaced and the nulls passed here
      // are never stored.
      this(null, null, null, 7, null);
   }

   /**
    * Stores the arguments exactly as given, nulls included; only the masked constructor supplies
    * defaults.
    */
   public UserModel(String name, String photo_profile, String uid) {
      this.name = name;
      this.photo_profile = photo_profile;
      this.uid = uid;
   }

   // Replaces every argument whose bit is set in the mask with its default value
   public UserModel(String name, String photo_profile, String uid, int mask,
   DefaultConstructorMarker marker) {
      // Example: mask 5 (bits 1 and 4) keeps the given photo_profile but sets name to "Inconnu"
      // and uid to the empty string. The marker argument is never read.
      this((mask & 1) != 0 ? "Inconnu" : name,
            (mask & 2) != 0
                  ? "https://play-lh.googleusercontent.com/h0Gu4dNONzpW2MvDXVrkNytzlUCY_XueJhBUpWDdGzq2AqC35nbgywHQVpwwadF8-Q"
                  : photo_profile,
            (mask & 4) != 0 ? "" : uid);
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof UserModel)) {
         return false;
      } else {
         UserModel model = (UserModel)other;
         // Intrinsics.areEqual treats two nulls as equal, so two models with the same null fields
         // compare equal.
         if(!Intrinsics.areEqual(this.name, model.name)) {
            return false;
         } else if(!Intrinsics.areEqual(this.photo_profile, model.photo_profile)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.uid, model.uid);
         }
      }
   }

   public final String
   getName() {
      return this.name;
   }

   public final String
   getPhoto_profile() {
      return this.photo_profile;
   }

   public final String
   getUid() {
      return this.uid;
   }

   @Override
   public int
   hashCode() {
      String name = this.name;
      // Null fields hash as 0, in step with equals; the fields fold in the order name,
      // photo_profile, uid with factor 31, so hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
      int result = (name == null ? 0 : name.hashCode()) * 31;
      String photo_profile = this.photo_profile;
      result = (result + (photo_profile == null ? 0 : photo_profile.hashCode())) * 31;
      String uid = this.uid;
      return result + (uid != null ? uid.hashCode() : 0);
   }

   @Override
   public String
   toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("UserModel(name=");
      builder.append(this.name);
      builder.append(", photo_profile=");
      builder.append(this.photo_profile);
      builder.append(", uid=");
      builder.append(this.uid);
      builder.append(')');
      return builder.toString();
   }
}
