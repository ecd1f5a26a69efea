package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.data.PlaylistControllerArgs
import com.sky.core.player.sdk.data.SessionControllerArgs
import com.sky.core.player.sdk.playerEngine.playerBase.NoOpPlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.NoOpPlayerEngineItemArgs
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import com.sky.core.player.sdk.ui.VideoPlayerView
import java.util.concurrent.CopyOnWriteArrayList
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DirectDI
import org.kodein.di.bindings.BindingDI
import org.kodein.di.bindFactory
import org.kodein.di.bindInstance
import org.kodein.di.instance
import player.session.SessionControllerImpl
import playlist.PlaylistControllerImpl
import playlist.PlaylistPreloadListener

/**
 * The DI container of one player on screen (one [videoPlayerView]): the SDK's container, plus the
 * view, the playlist's shared engine item, the engines that play nothing for prepared items, and
 * session controllers and playlist controllers as they are asked for.
 */
class PlayerControllerInjector(coreDi: DI, videoPlayerView: VideoPlayerView) : DIAware {
    override val di: DI = DI {
        extend(coreDi)
        bindInstance { videoPlayerView }
        bindFactory<PlayerEngineItemArgs, PlayerEngineItemInternal> { args -> SharedPlayerEngineItem(instance(arg = args)) }
        bindFactory<NoOpPlayerEngineItemArgs, NoOpPlayerEngineItem> { args -> NoOpPlayerEngineItem(args) }
        bindFactory<SessionControllerArgs, SessionControllerInternal>(creator = argsBinding(0))
        bindFactory<PlaylistControllerArgs, PlaylistControllerImpl>(creator = argsBinding(1))
    }

    /** The factory binding body of [mode] (see [PlayerControllerArgsBinding]) as Kodein takes it. */
    @Suppress("UNCHECKED_CAST")
    private fun <A, T> argsBinding(mode: Int) = PlayerControllerArgsBinding(this, mode) as DirectDI.(A) -> T

    companion object {
        // The bodies of the factory bindings (PlayerControllerArgsBinding).
        /** A session controller of the SDK's container, for one item of this player. */
        @JvmStatic
        fun createSessionController(injector: PlayerControllerInjector, context: BindingDI<Any>, args: SessionControllerArgs): SessionControllerInternal =
            context.instance<SessionControllerArgs, SessionControllerImpl>(arg = args)

        /** A playlist controller on this player. */
        @JvmStatic
        fun createPlaylistController(injector: PlayerControllerInjector, context: BindingDI<Any>, args: PlaylistControllerArgs): PlaylistControllerImpl =
            PlaylistControllerImpl(args.sessionItems, args.sessionOptions, args.playlistState, args.activeIndex, args.playlistCoordinator, injector)
    }

    /**
     * The SDK's engine item, shared by a playlist's sessions. It keeps the preload listeners; the
     * player library's engine here does not preload, so it has nothing to tell them.
     */
    private class SharedPlayerEngineItem(engine: PlayerEngineItem) : PlayerEngineItemInternal, PlayerEngineItem by engine {
        private val preloadListeners = CopyOnWriteArrayList<PlaylistPreloadListener>()

        override fun addPreloadListener(listener: PlaylistPreloadListener) {
            preloadListeners.addIfAbsent(listener)
        }

        override fun removePreloadListener(listener: PlaylistPreloadListener) {
            preloadListeners.remove(listener)
        }
    }
}
