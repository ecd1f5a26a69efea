/*
 * JSON array node backed by an ArrayList. Equality and hashing follow the element list, so two
 * arrays are equal when they hold equal elements in the same order.
 */
package json;

import text.StringConcat;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable {
    public final ArrayList elements = new ArrayList();

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonArray) && ((JsonArray) obj).elements.equals(this.elements));
    }

    @Override
    public final String getAsString() {
        // Only a single-element array converts to a string; for example, ["x"] gives "x", while
        // size 0 or size 2 throws with the actual size in the message.
        int size = this.elements.size();
        if (size == 1) {
            return ((JsonElement) this.elements.get(0)).getAsString();
        }
        throw new IllegalStateException(StringConcat.concat(size, "Array must have size 1, but has size "));
    }

    @Override
    public final int hashCode() {
        return this.elements.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.elements.iterator();
    }
}
