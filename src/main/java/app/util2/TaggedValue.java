/*
 * Pairs a fixed owner and tag with a value that can be replaced.
 */
package app.util2;

public final class TaggedValue {
    public final TagOwner owner;
    public final int tag;
    public Object value;

    public TaggedValue(TagOwner owner, int tag, Object value) {
        this.owner = owner;
        this.tag = tag;
        this.value = value;
    }
}
