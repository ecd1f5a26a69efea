package player.session

/*
 * How a playlist starts one item's session, by where the item stood. The starts of an item that
 * becomes the playing one are playback messages; the starts of an item being prepared beside it
 * are session messages.
 */

/** The item needs no start: it is already under way (or errored). */
object NoStartAction : PlaybackMessage

/** First start of the playlist's playing item: fetch its playout and play it. */
object PreloadStartAction : PlaybackMessage

/** A later item becomes the playing one: fetch its playout and play it. */
object ActiveStartAction : PlaybackMessage

/** The item was prepared and its playout is on the way: play it on the shared player when it comes. */
object PausedStartAction : PlaybackMessage

/** The item's playout has come while it was prepared: play it now. */
object ContentReadyAction : PlaybackMessage

/** Prepare the item, building its player: fetch its playout. */
object PreparingStartAction : SessionMessage

/** Prepare the item without building its player: fetch its playout. */
object PreparingSkipAction : SessionMessage

/** Prepare an item that has no player yet: fetch its playout. */
object PreparingNoPlayerAction : SessionMessage

/** The item's playout is in hand: ask the player to preload it. */
object PreloadRequestAction : SessionMessage
