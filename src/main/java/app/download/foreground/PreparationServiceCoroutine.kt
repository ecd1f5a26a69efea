/*
 * Collects preparingDownloads into onPreparation; the Nothing return type means run ends only by
 * cancellation or exception.
 */
package app.download.foreground

import com.sky.core.player.sdk.downloads.internal.DownloadPreparationService

class PreparationServiceCoroutine(private val service: DownloadPreparationService) {
    suspend fun run(): Nothing = service.preparingDownloads.collect(service::onPreparation)
}
