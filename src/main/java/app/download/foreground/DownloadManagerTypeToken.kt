/*
 * Type token letting Kodein bind or retrieve the SDK DownloadManager by its full generic type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import com.sky.core.player.sdk.downloads.DownloadManager
import org.kodein.type.TypeReference

internal class DownloadManagerTypeToken : TypeReference<DownloadManager>()
