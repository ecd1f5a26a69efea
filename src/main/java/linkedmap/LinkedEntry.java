/*
 * Holds one node of a doubly linked map: a fixed key and value, plus next and previous links that
 * the owning list rewires. Equality and hashing use only key and value, so two nodes holding the
 * same pair are equal wherever they sit in a list. Both call methods on key and value, so a null
 * key or value makes them throw NullPointerException.
 */
package linkedmap;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public LinkedEntry next;
    public final Object key;
    public LinkedEntry previous;
    public final Object value;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry other = (LinkedEntry) obj;
        return this.key.equals(other.key) && this.value.equals(other.value);
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    public final int hashCode() {
        // XOR of the two hashes, so equal key-value pairs always hash alike, as equals requires.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Entries are read-only: value is final and this method always throws, so changing a value
        // means replacing the entry.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}
