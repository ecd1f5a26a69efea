/*
 * Replaces the linear key search with a lookup in a hash map; removal also drops the key from that
 * map.
 */
package linkedmap;

import java.util.HashMap;

public final class IndexedLinkedMap extends IterableLinkedMap {
    public final HashMap index = new HashMap();

    @Override
    public final LinkedEntry findEntry(Object obj) {
        return (LinkedEntry) this.index.get(obj);
    }

    @Override
    public final Object removeEntry(Object obj) {
        // The superclass removal finds the entry through findEntry, so the key must stay in index
        // until that call returns.
        Object removedValue = super.removeEntry(obj);
        this.index.remove(obj);
        return removedValue;
    }
}
