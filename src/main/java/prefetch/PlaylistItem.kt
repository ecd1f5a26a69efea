package prefetch

/** Where the prefetch of a playlist item stands: a playout got, a PIN awaited, or an error. */
abstract class PlaylistItem
