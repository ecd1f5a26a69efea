/*
 * Kodein type token for PlayerEngineItemArgs, built by subclassing TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package playlist

import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import org.kodein.type.TypeReference

internal class PlayerEngineItemArgsType: TypeReference<PlayerEngineItemArgs>()
