/*
 * Keeps entries in a doubly linked list between head and tail with a size count, and tracks live
 * iterators so removals can notify them. iterator() returns a forward DirectionalIterator spanning
 * head to tail and registers it as a weak key. removeEntry finds the entry, notifies every
 * registered iterator and only then unlinks it. equals, hashCode and toString all walk the list
 * through iterator().
 */
package linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap implements Iterable {
    /**
     * Only the keys matter; weak keys let an iterator drop out once nothing else references it, so
     * finished walks stop receiving notices.
     */
    public final WeakHashMap activeIterators = new WeakHashMap();
    public LinkedEntry head;
    public int size = 0;
    public LinkedEntry tail;

    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof IterableLinkedMap) {
                IterableLinkedMap iterableLinkedMap = (IterableLinkedMap) obj;
                // Different sizes make the maps unequal without walking; equal sizes are then
                // compared entry by entry in list order.
                if (this.size == iterableLinkedMap.size) {
                    Iterator iterator1 = iterator();
                    Iterator iterator2 = iterableLinkedMap.iterator();
                    while (true) {
                        DirectionalIterator directionalIterator = (DirectionalIterator) iterator1;
                        if (!directionalIterator.hasNext()) {
                            break;
                        }
                        DirectionalIterator otherIterator = (DirectionalIterator) iterator2;
                        if (otherIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) directionalIterator.next();
                            Object next = otherIterator.next();
                            // Entries compare by key and value in order, so [a=1, b=2] and [b=2,
                            // a=1] are unequal.
                            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                    // The maps are equal only if both walks ended at the same time.
                    return (((DirectionalIterator) iterator1).hasNext() || ((DirectionalIterator) iterator2).hasNext()) ? false : true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public LinkedEntry findEntry(Object obj) {
        LinkedEntry next = this.head;
        // Scans from head comparing keys with equals; returns null when no key matches or the list
        // is empty.
        while (next != null && !next.key.equals(obj)) {
            next = next.next;
        }
        return next;
    }

    public final int hashCode() {
        Iterator it = iterator();
        int hash = 0;
        while (true) {
            DirectionalIterator directionalIterator = (DirectionalIterator) it;
            if (!directionalIterator.hasNext()) {
                return hash;
            }
            int entryHash = ((Map.Entry) directionalIterator.next()).hashCode();
            // Sums the entry hashes with int overflow wrapping, so the result ignores order: [a=1,
            // b=2] and [b=2, a=1] hash alike.
            hash += entryHash;
        }
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        // The range is fixed to the current head and tail at creation; after that only removal
        // notices move its end.
        DirectionalIterator directionalIterator = new DirectionalIterator(this.head, this.tail, 0);
        this.activeIterators.put(directionalIterator, Boolean.FALSE);
        return directionalIterator;
    }

    public Object removeEntry(Object obj) {
        LinkedEntry entry = findEntry(obj);
        if (entry == null) {
            return null;
        }
        // Iterators are notified before unlinking because they read the removed entry's previous
        // and next links to reposition themselves.
        this.size--;
        if (!this.activeIterators.isEmpty()) {
            Iterator it = this.activeIterators.keySet().iterator();
            while (it.hasNext()) {
                ((RemovalListener) it.next()).onRemove(entry);
            }
        }
        // A missing previous means the entry was head and a missing next means it was tail;
        // removing the only entry therefore sets both head and tail to null.
        LinkedEntry previous = entry.previous;
        if (previous != null) {
            previous.next = entry.next;
        } else {
            this.head = entry.next;
        }
        LinkedEntry next = entry.next;
        if (next != null) {
            next.previous = previous;
        } else {
            this.tail = previous;
        }
        // Clearing both links detaches the removed node so it no longer points into the list.
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (true) {
            DirectionalIterator directionalIterator = (DirectionalIterator) it;
            if (!directionalIterator.hasNext()) {
                sb.append("]");
                return sb.toString();
            }
            sb.append(((Map.Entry) directionalIterator.next()).toString());
            // The separator goes only between entries, giving for example [a=1, b=2], or [] for an
            // empty list.
            if (directionalIterator.hasNext()) {
                sb.append(", ");
            }
        }
    }
}
