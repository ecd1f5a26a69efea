package com.dortano.player.ui.main.view

import android.app.Activity
import androidx.lifecycle.Lifecycle
import com.dortano.player.ui.hud.AdOverlayView
import com.dortano.player.ui.main.PlayerEvent
import com.sky.core.player.sdk.ui.VideoPlayerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import com.dortano.player.session.SessionProgressListener
import com.dortano.player.session.SessionStartListener
import player.session.PlayerListener

/** What [PlayerView] asks of its presenter. */
interface PlayerPresenterContract {
    val state: StateFlow<PlayerViewPresenterImpl.State>
    val hudType: StateFlow<PlayerViewPresenterImpl.HudTypeInfo>
    val playerEvents: Flow<PlayerEvent>

    fun bindPlayer(video: VideoPlayerView, activity: Activity, lifecycle: Lifecycle)
    fun setScreenSize(width: Int, height: Int)
    fun setAdOverlays(adOverlays: List<AdOverlayView>)
    fun addListeners(vararg listeners: PlayerListener)
    fun setSessionListeners(startListener: SessionStartListener, progressListener: SessionProgressListener)
    fun pausePlayback()
    fun onMobileDataAccepted()
    fun onDialogDismissed()
    fun onPermissionGranted()
    fun onErrorActionClicked(id: String)
    fun onErrorDismissed()
    fun onResume()
    fun destroy()
}
