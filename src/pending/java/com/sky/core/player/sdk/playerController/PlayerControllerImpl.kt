/*
 * Ties a player's dependency injector to an optional host lifecycle. On stop it ends the session
 * if closeOnStop is set, and on destroy it releases the injector and drops the reference. Its
 * collaborators are obtained from the injector through Kodein delegates.
 */
package com.sky.core.player.sdk.playerController

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.sky.core.player.sdk.di.ReleasableDiAware
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.util.ThreadScope
import org.kodein.di.direct
import org.kodein.di.instance
import session.Session

internal class PlayerControllerImpl(
    lifecycle: Lifecycle?,
    private var playerInjector: ReleasableDiAware?,
    private val closeOnStop: Boolean
) : PlayerController, LifecycleObserver {

    init {
        lifecycle?.addObserver(this)
        // Construction fails with IllegalArgumentException when playerInjector is null, because
        // injector() throws in that case.
        injector().direct.instance<ThreadScope>()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun release() {
        playerInjector?.release()
        playerInjector = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    // Lifecycle event method - Suppress this warning
    @Suppress("unused")
    override fun endSession() {
        // Session.end() runs only when closeOnStop is true; otherwise the stop event is ignored.
        closeOnStop.takeIf { it }?.run { Session.end() }
    }

    private fun injector() = playerInjector ?: throw IllegalArgumentException("PlayerControllerImpl playerInjector is null!")

    private val playerControllerManager: PlayerControllerManager by injector().instance()
    private val drmProvider: DrmProvider by injector().instance()
}
