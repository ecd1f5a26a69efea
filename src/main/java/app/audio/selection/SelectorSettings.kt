package app.audio.selection

import androidx.media3.common.Format

/**
 * Settings an audio track selector applies on top of its parameters. Without a filter no audio
 * track is filtered out.
 */
class SelectorSettings(val audioTrackFilter: ((Format) -> Boolean)? = null)
