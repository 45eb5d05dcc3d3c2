/*
 * An immutable pair of an int index and a value, whose equality, hash and text are all built from
 * both fields.
 */
package collections2;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) other;
        return this.index == indexedValue.index && n4.g.a(this.value, indexedValue.value);
    }

    public final int hashCode() {
        // Example: index 2 with a null value hashes to 2 * 31 + 0 = 62.
        int hashCode = Integer.hashCode(this.index) * 31;
        Object value = this.value;
        return hashCode + (value == null ? 0 : value.hashCode());
    }

    public final String toString() {
        // Gives text such as IndexedValue(index=2, value=null).
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
