/*
 * Kodein type token whose captured type is AudioPlayer, kept internal to this module.
 */
package app.download.foreground

import app.audio.AudioPlayer
import org.kodein.type.TypeReference

internal class ExoPlayerTypeToken : TypeReference<AudioPlayer>()
