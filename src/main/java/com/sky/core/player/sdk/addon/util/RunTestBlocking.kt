/*
 * Runs a suspending block on the calling thread until it completes, then discards its result.
 */
package com.sky.core.player.sdk.addon.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

fun <T> runTestBlocking(block: suspend CoroutineScope.() -> T) {
    runBlocking { block() }
}
