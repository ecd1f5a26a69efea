package app.download.ovp

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.ovpService.OVPService

class OvpActionFunction(
    private val downloadItem: DownloadItem,
    private val action: Int,
) : Function2<OVPService, Completable<Unit, Exception>, Any?> {
    // The action number picks which OVP service call receives the download id: 0 finalises the
    // download's transaction, 1 cancels it, any other deletes it.
    override fun invoke(p1: OVPService, p2: Completable<Unit, Exception>): Any? {
        // Any action other than 0 or 1 takes the last branch; the service call's result is
        // returned unchanged.
        return when (action) {
            0 -> p1.commitTransaction(downloadItem.transactionId, p2)
            1 -> p1.cancelTransaction(downloadItem.transactionId, p2)
            else -> p1.rollbackTransaction(downloadItem.transactionId, p2)
        }
    }
}
