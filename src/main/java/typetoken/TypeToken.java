/*
 * Wraps a non-null reflective Type in its canonicalized form, with its raw class and a cached
 * hash; equality and text come from GsonTypes on that stored type.
 */
package typetoken;

import typeutil.GsonTypes;

import java.lang.reflect.Type;
import java.util.Objects;

public final class TypeToken
{

    public final Type type;

    public final Class rawType;

    public final int typeHash;

    public TypeToken(Type paramType)
    {
        Objects.requireNonNull(paramType);
        type = GsonTypes.canonicalize(paramType);
        rawType = GsonTypes.getRawType(type);
        // Computed once, since the final type never changes afterwards.
        typeHash = type.hashCode();
    }

    @Override
    public final boolean equals(Object obj)
    {
        // A null argument or any other class yields false.
        if (obj instanceof TypeToken) {
            obj = ((TypeToken) (obj)).type;
            if (GsonTypes.typesEqual(type, ((Type) (obj))))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return typeHash;
    }

    @Override
    public final String toString()
    {
        return GsonTypes.typeToString(type);
    }
}
