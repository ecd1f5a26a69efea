/*
 * Casts the holder's target to DownloadTracker and passes the content id to its c.a.d member.
 */
package app.download.ovp

import app.core.MultiHolder
import com.comcast.helio.offline.DownloadTracker

suspend fun queryDownload(downloadHolder: MultiHolder, contentId: String) = (downloadHolder.target as DownloadTracker).c.a.d(contentId)
