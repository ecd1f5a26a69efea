/*
 * Runs block while holding lock's monitor and returns the block's result.
 */
package com.sky.core.player.addon.common.internal.util

public inline fun <R> synced(lock: Any, block: () -> R): R = synchronized(lock) { block() }
