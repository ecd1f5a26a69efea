/*
 * Kodein type token for AudioTrackFilter, with no file-level suppressions.
 */
package app.download.foreground

import com.sky.core.player.sdk.common.AudioTrackFilter
import org.kodein.type.TypeReference

class AudioTrackFilterTypeToken : TypeReference<AudioTrackFilter>()
