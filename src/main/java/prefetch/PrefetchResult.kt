package prefetch

/** How a prefetch ended: [Completed] with the prefetched item, or [Failed] with its exception. */
abstract class PrefetchResult
