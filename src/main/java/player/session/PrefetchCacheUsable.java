/*
 * Singleton marker for the usable prefetch cache state, a PrefetchCacheState subtype that compares
 * by type and has a fixed hash code.
 */
package player.session;

import cache.PrefetchCacheState;

public final class PrefetchCacheUsable
extends PrefetchCacheState {
    public static final PrefetchCacheUsable INSTANCE = new PrefetchCacheUsable();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any instance of this class counts as equal, so an instance other than INSTANCE still
        // matches.
        if (!(object instanceof PrefetchCacheUsable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1121870122;
    }

    @Override
    public final String toString() {
        return "PrefetchCacheUsable";
    }
}
