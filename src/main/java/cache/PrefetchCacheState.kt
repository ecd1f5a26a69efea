package cache

/**
 * Whether a prefetched playout may be used: usable, expired, or not there at all.
 */
abstract class PrefetchCacheState
