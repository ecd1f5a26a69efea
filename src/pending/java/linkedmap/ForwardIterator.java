/*
 * Iterates a map's entries from head along next links, reading the head only at the first next()
 * call. It holds the entry it returned last, not the upcoming one. If that entry is removed, it
 * steps back to the previous node, or back to the start state if the entry was the head. Either
 * way, next() then continues with the removed node's successor.
 */
package linkedmap;

import java.util.Iterator;

public final class ForwardIterator extends RemovalListener implements Iterator {
    public LinkedEntry current;
    public boolean atStart = true;
    public final IterableLinkedMap map;

    public ForwardIterator(IterableLinkedMap iterableLinkedMap) {
        this.map = iterableLinkedMap;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.atStart) {
            this.atStart = false;
            this.current = this.map.head;
        } else {
            LinkedEntry entry = this.current;
            this.current = entry != null ? entry.next : null;
        }
        return this.current;
    }

    @Override
    public final void onRemove(LinkedEntry removed) {
        if (removed == this.current) {
            LinkedEntry previous = removed.previous;
            this.current = previous;
            this.atStart = previous == null;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        if (this.atStart) {
            return this.map.head != null;
        }
        LinkedEntry entry = this.current;
        // After the first call, more entries remain only if the last returned entry has a
        // successor.
        return (entry == null || entry.next == null) ? false : true;
    }
}
