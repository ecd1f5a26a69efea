/*
 * Subclasses Kodein's TypeReference so the PlayerEngineItemArgs type argument is kept as a runtime
 * type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package player.session

import com.sky.core.player.sdk.data.PlayerEngineItemArgs

import org.kodein.type.TypeReference

internal class PlayerEngineItemArgsTypeReference : TypeReference<PlayerEngineItemArgs>()
