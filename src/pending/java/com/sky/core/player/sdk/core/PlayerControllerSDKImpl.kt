/*
 * Builds player controllers and reads player capabilities by resolving both from the Kodein
 * container held in di. The create method wraps the caller's view, activity and optional lifecycle
 * in a PlayerControllerArgs, then asks for the PlayerController binding that takes that argument
 * type.
 */
package com.sky.core.player.sdk.core

import android.app.Activity
import androidx.lifecycle.Lifecycle
import capabilities.PlayerCapabilities
import com.sky.core.player.sdk.data.PlayerControllerArgs
import com.sky.core.player.sdk.ui.VideoPlayerView
import controller.PlayerController
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance

internal class PlayerControllerSDKImpl(private var di: DIAware) : PlayerControllerSDK {

    override fun create(
        videoPlayerView: VideoPlayerView,
        activity: Activity,
        lifecycle: Lifecycle?
    ): Result<PlayerController> = kotlin.runCatching {
        // Any exception thrown during resolution, such as a missing binding, is caught by
        // runCatching and returned as a failed Result instead of being thrown.
        with(di.direct) {
            instance<PlayerControllerArgs, PlayerController>(
                arg = PlayerControllerArgs(
                    playerView = videoPlayerView,
                    activity = activity,
                    lifecycle = lifecycle
                )
            )
        }
    }

    override fun getCapabilities(): PlayerCapabilities = di.direct.instance("PLAYER_CAPABILITIES")
}
