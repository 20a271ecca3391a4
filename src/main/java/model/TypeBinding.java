/*
 * Pairs a Class with an i8.b_2 binding, for TypeMap lookup.
 */
package model;

public final class TypeBinding {
    public final i8.b_2 binding;
    public final Class type;

    public TypeBinding(Class cls, i8.b_2 binding) {
        this.type = cls;
        this.binding = binding;
    }
}
