package com.sky.core.player.addon.common.util

object Collections {
    /** Does [action] on each of [items] that [predicate] accepts. */
    inline fun <T> filteredForEach(items: Iterable<T>, predicate: (T) -> Boolean, action: (T) -> Unit) {
        for (item in items) if (predicate(item)) action(item)
    }
}
