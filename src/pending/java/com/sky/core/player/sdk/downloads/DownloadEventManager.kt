/*
 * Contract for publishing download events and subscribing a suspending handler to them.
 */
package com.sky.core.player.sdk.downloads

interface DownloadEventManager {

    fun publish(event: DownloadEvent)
    suspend fun subscribe(subscriber: suspend (event: DownloadEvent) -> Unit)
}
