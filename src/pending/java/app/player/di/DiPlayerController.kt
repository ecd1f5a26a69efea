/*
 * Player controller that resolves its PlayerControllerManager and DrmProvider from the injector
 * through Kodein property delegates. Both delegates check the injector for null while the object
 * is built, so construction fails with IllegalArgumentException if it is null.
 */
package app.player.di

import app.lifecycle.ReleaseNotifier

import com.sky.core.player.sdk.addon.PlayerExperience
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.di.ReleasableDiAware
import com.sky.core.player.sdk.playerController.PlayerController
import com.sky.core.player.sdk.playerController.PlayerControllerManager
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider

import org.kodein.di.instance

/**
 * A [PlayerController] that resolves its dependencies from the player injector.
 */
internal class DiPlayerController(
    releaseNotifier: ReleaseNotifier?,
    var injector: ReleasableDiAware?,
    val enabled: Boolean,
    playerExperience: PlayerExperience,
) : PlayerController {

    /**
     * Declared before the delegates, so the listener is registered before their null checks run.
     */
    init {
        releaseNotifier?.addReleaseListener(InjectorReleaseListener(this))
    }

    private val playerControllerManager: PlayerControllerManager by requireNotNull(injector) {
        DiPlayerController::class.java.simpleName + " playerInjector is null!"
    }.instance()

    private val drmProvider: DrmProvider by requireNotNull(injector) {
        DiPlayerController::class.java.simpleName + " playerInjector is null!"
    }.instance()

    private companion object {
        // Built once and shared by every instance.
        private val defaultSessionOptions = SessionOptions()
    }
}
