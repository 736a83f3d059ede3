/*
 * Holds a message record made of an id, a UserModel, message text, a timestamp string and an image
 * string. It exposes them only through getters and gives value equality, hashing and a readable
 * toString over all five fields. The primary constructor rejects a null id, userModel or timeStamp
 * but accepts a null message or image. The no-arg constructor goes through the mask constructor,
 * so every field gets its default.
 */
package com.zendarix.data.models;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Message {

    public final String getId() {
        return id;
    }

    public final UserModel getUserModel() {
        return userModel;
    }

    public final String getMessage() {
        return message;
    }

    public final String getTimeStamp() {
        return timeStamp;
    }

    public final String getImage() {
        return image;
    }

    private String id;

    private UserModel userModel;

    private String message;

    private String timeStamp;

    private String image;

    public Message(String id, UserModel userModel, String message, String timeStamp, String image) {
        super();
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(userModel, "userModel");
        Intrinsics.checkNotNullParameter(timeStamp, "timeStamp");
        this.id = id;
        this.userModel = userModel;
        this.message = message;
        this.timeStamp = timeStamp;
        this.image = image;
    }

    public Message() {
        // Mask 31 is binary 11111, which sets all five bits, so every null passed here is
        // replaced. id and message become empty strings, timeStamp becomes a fixed string,
        // userModel becomes a UserModel from its own mask constructor with mask 7, and image stays
        // null.
        this((String) null, (UserModel) null, (String) null, (String) null, (String) null, 31, (DefaultConstructorMarker) null);

    }

    // Default-argument constructor: each set bit in mask selects that parameter's default value.
    public Message(String id, UserModel userModel, String message, String timeStamp, String image, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? new UserModel(null, null, null, 7, null) : userModel, (mask & 4) != 0 ? "" : message, (mask & 8) != 0 ? "1622335394052" : timeStamp, (mask & 16) != 0 ? (String) null : image);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Message)) {
            return false;
        } else {
            Message that = (Message) other;
            // Fields are compared in declaration order, stopping at the first mismatch;
            // Intrinsics.areEqual counts two nulls as equal, so two null message or image fields
            // match.
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.userModel, that.userModel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            } else if (!Intrinsics.areEqual(this.timeStamp, that.timeStamp)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.image, that.image);
            }
        }
    }

    @Override
    public String toString() {
        return "Message(id=" + this.id + ", userModel=" + this.userModel + ", message=" + this.message + ", timeStamp=" + this.timeStamp + ", image=" + this.image + ")";
    }

    @Override
    public int hashCode() {
        // id, userModel and timeStamp are dereferenced directly because the primary constructor
        // rejects null for them; message and image may be null and then hash as 0.
        int result = this.id.hashCode();
        result = result * 31 + this.userModel.hashCode();
        result = result * 31 + (this.message != null ? this.message.hashCode() : 0);
        result = result * 31 + this.timeStamp.hashCode();
        result = result * 31 + (this.image != null ? this.image.hashCode() : 0);
        return result;
    }
}
