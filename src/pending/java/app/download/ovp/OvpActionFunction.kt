package app.download.ovp

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.ovpService.OVPService

class OvpActionFunction(
    private val downloadItem: DownloadItem,
    private val action: Int,
) : Function2<OVPService, Completable<*>, Any?> {
    // The action number picks which OVP service call receives the download id.
    override fun invoke(p1: OVPService, p2: Completable<*>): Any? {
        // Any action other than 0 or 1 takes the last branch; the service call's result is
        // returned unchanged.
        return when (action) {
            0 -> p1.f(downloadItem.id, p2)
            1 -> p1.j(downloadItem.id, p2)
            else -> p1.e(downloadItem.id, p2)
        }
    }
}
