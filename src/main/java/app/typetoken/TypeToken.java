/*
 * Captures a Java generic type at runtime, either from an anonymous subclass's type argument or
 * from a given Type, and canonicalizes it with Gson's type helpers. The raw class and the hash are
 * computed once at construction. Equality compares the canonical types, so tokens built by
 * different constructors for the same type are equal.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
    public final Class<? super T> rawType;
    public final int hash;
    public final Type type;

    /**
     * Must be called through a subclass with a concrete argument. For example, new
     * TypeToken<List<String>>(){} yields type List<String> and rawType List, while a subclass that
     * gives no type argument throws "Missing type parameter."
     */
    public TypeToken() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = $Gson$Types.canonicalize(((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // Cached so that hashCode does no work.
        this.hash = this.type.hashCode();
    }

    public TypeToken(Type type) {
        // A null type is rejected with NullPointerException before canonicalization.
        this.type = $Gson$Types.canonicalize(Objects.requireNonNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any other object, or a TypeToken of a different canonical type, compares unequal.
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
