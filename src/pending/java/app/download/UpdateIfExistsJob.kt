package app.download

import kotlinx.coroutines.channels.SendChannel

class UpdateIfExistsJob(

    private val host: MainDispatcherHolder,

    private val contentId: String

) {

    suspend fun run() {

        val action = UpdateOrDeleteAction(contentId)

        // Null while downloads are not collected; the action is then dropped.
        val channel = host.manager.actionsChannel as SendChannel<DownloadAction>?

        channel?.send(action)

    }

}
