/*
 * Walks linked entries from a start node to an end node inclusive, along next links when direction
 * is 0 and along previous links otherwise. As a removal listener it is told about each entry
 * before the map unlinks it. It then moves its end and next pointers so the walk skips the removed
 * node without losing its place.
 */
package linkedmap;

import java.util.Iterator;

public final class DirectionalIterator extends RemovalListener implements Iterator {
    public final int direction;
    public LinkedEntry end;
    /**
     * Entry that next() will return; null once the end has been returned or when the range was
     * empty at creation.
     */
    public LinkedEntry nextEntry;

    public DirectionalIterator(LinkedEntry start, LinkedEntry end, int direction) {
        this.direction = direction;
        this.end = end;
        this.nextEntry = start;
    }

    @Override // java.util.Iterator
    public final Object next() {
        LinkedEntry current = this.nextEntry;
        // Returning the end node, or having no end at all, finishes the walk, so nodes beyond the
        // end are never visited.
        if (current == this.end || this.end == null) {
            this.nextEntry = null;
        } else {
            this.nextEntry = advance(current);
        }
        return current;
    }

    @Override
    public final void onRemove(LinkedEntry removed) {
        LinkedEntry currentEnd = this.end;
        // If the removed node is both the pending one and the end, nothing is left to visit, so
        // both pointers are cleared.
        if (currentEnd == removed && removed == this.nextEntry) {
            this.nextEntry = null;
            this.end = null;
        }
        if (this.end == removed) {
            // the end steps back against the iteration direction
            switch (this.direction) {
                case 0:
                    this.end = removed.previous;
                    break;
                default:
                    this.end = removed.next;
                    break;
            }
        }
        // If the pending node is removed, move past it by reading its links, which are still
        // intact because listeners run before unlinking. For example, with A, B, C and B pending,
        // removing B makes C pending.
        LinkedEntry current = this.nextEntry;
        if (current == removed) {
            this.nextEntry = current == this.end || this.end == null ? null : advance(current);
        }
    }

    public final LinkedEntry advance(LinkedEntry entry) {
        switch (this.direction) {
            case 0:
                return entry.next;
            default:
                return entry.previous;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextEntry != null;
    }
}
