package prefetch

/** Content that a prefetch has made ready to play. */
interface PrefetchedItem
