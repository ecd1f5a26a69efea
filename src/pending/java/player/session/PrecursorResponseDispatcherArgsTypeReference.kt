/*
 * Kodein type token that captures PrecursorResponseDispatcherArgs for use as a binding key.
 */
package player.session

import com.sky.core.player.sdk.data.PrecursorResponseDispatcherArgs
import org.kodein.type.TypeReference

class PrecursorResponseDispatcherArgsTypeReference : TypeReference<PrecursorResponseDispatcherArgs>()
