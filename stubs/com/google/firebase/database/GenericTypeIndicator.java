// Stand-in for Firebase Realtime Database's GenericTypeIndicator: subclassed anonymously
// (object : GenericTypeIndicator<Theme>() {}) so that DataSnapshot.getValue can read the full type argument.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {
    /** The T of the subclass that extends GenericTypeIndicator directly. */
    final Type type() {
        Class<?> c = getClass();
        while (c.getSuperclass() != GenericTypeIndicator.class) c = c.getSuperclass();
        Type superType = c.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("GenericTypeIndicator must be subclassed with a type argument");
        }
        return ((ParameterizedType) superType).getActualTypeArguments()[0];
    }
}
