@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.download.foreground

import app.track.TrackSelectionHelper
import org.kodein.type.TypeReference

/**
 * TypeReference used to inject the [TrackSelectionHelper] class
 */
class DownloadPreparerTypeToken : TypeReference<TrackSelectionHelper>()
