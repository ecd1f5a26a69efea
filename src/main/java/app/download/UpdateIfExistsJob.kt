/*
 * Queues a refresh-or-delete for one content id. If no collection is active, the channel is null
 * and the request is dropped.
 */
package app.download

import kotlinx.coroutines.channels.SendChannel

class UpdateIfExistsJob(

    private val manager: DownloadsManager,

    private val contentId: String

) {

    suspend fun run() {

        val action = UpdateOrDeleteAction(contentId)

        @Suppress("UNCHECKED_CAST")
        val channel = manager.actionsChannel as SendChannel<DownloadAction>?

        channel?.send(action)

    }

}
