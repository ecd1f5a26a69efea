package com.dortano.legacy.monolith.pdp.delegation.watchlist

import com.dortano.legacy.monolith.pdp.viewmodel.Event

/**
 * The watchlist state of a details page's item: [isInWatchlist] (null while unknown: the button is
 * hidden) and, once, the message of a change that failed ([errorEvent]).
 */
data class WatchlistEvent(
    val isInWatchlist: Boolean?,
    val errorEvent: Event<String>? = null,
)
