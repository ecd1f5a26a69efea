package app.download.foreground

import app.tracks.TrackSelectionHelper
import org.kodein.type.TypeReference

/**
 * TypeReference used to inject the [TrackSelectionHelper] class
 */
class DownloadPreparerTypeToken : TypeReference<TrackSelectionHelper>()
