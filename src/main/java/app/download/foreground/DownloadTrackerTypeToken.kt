/*
 * Kodein type token carrying DownloadTracker, read from the superclass type argument at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import com.comcast.helio.offline.DownloadTracker
import org.kodein.type.TypeReference

class DownloadTrackerTypeToken : TypeReference<DownloadTracker>()
