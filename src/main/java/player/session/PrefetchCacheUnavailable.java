/*
 * Singleton marker for the unavailable prefetch cache state, a PrefetchCacheState subtype that
 * compares by type and has a fixed hash code.
 */
package player.session;

import cache.PrefetchCacheState;

public final class PrefetchCacheUnavailable
extends PrefetchCacheState {
    public static final PrefetchCacheUnavailable INSTANCE = new PrefetchCacheUnavailable();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any instance of this class counts as equal, so an instance other than INSTANCE still
        // matches it.
        if (!(object instanceof PrefetchCacheUnavailable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -992449698;
    }

    @Override
    public final String toString() {
        return "PrefetchCacheUnavailable";
    }
}
