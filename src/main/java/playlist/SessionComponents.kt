/*
 * Groups the session controller, its PlaylistSessionListener and the engine item serving one
 * session.
 */
package playlist

import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.sessionController.SessionControllerInternal

internal data class SessionComponents(
    val controller: SessionControllerInternal,
    val listener: PlaylistSessionListener,
    val engine: PlayerEngineItemInternal)
