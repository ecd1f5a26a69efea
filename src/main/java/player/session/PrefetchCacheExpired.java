/*
 * Singleton marker for the expired prefetch cache state, a PrefetchCacheState subtype that
 * compares by type and has a fixed hash code.
 */
package player.session;

import cache.PrefetchCacheState;

public final class PrefetchCacheExpired
extends PrefetchCacheState {
    public static final PrefetchCacheExpired INSTANCE = new PrefetchCacheExpired();

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any instance of this class counts as equal, so an instance other than INSTANCE still
        // matches.
        if (!(object instanceof PrefetchCacheExpired)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -739708621;
    }

    @Override
    public final String toString() {
        return "PrefetchCacheExpired";
    }
}
