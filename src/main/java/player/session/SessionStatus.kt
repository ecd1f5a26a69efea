package player.session

import com.sky.core.player.sdk.common.PlayerState

/** The session status that the state machine reports: the player SDK's [PlayerState]. */
typealias SessionStatus = PlayerState
