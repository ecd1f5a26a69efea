/*
 * Runs one playlist entry's session items on one shared player engine item. For each item, a map
 * entry holds its components (controller, listener, engine) and its public and internal states.
 * Construction registers the entry with the coordinator's playlist store, first pausing or
 * demoting other entries when two are already preparing. It then seeds every item as inactive and
 * runs one full transition. Each later setPlaylistState runs updateComponents under `lock`: it
 * recomputes the preparing indexes, updates the player state, moves currentIndex, prepares or
 * deactivates the other items, and finally activates, prepares or deactivates the current one.
 * Engine preload callbacks adjust internal states in the same map.
 */
package playlist

import com.sky.core.player.sdk.data.PlayerEngineItemArgs
import com.sky.core.player.sdk.data.SessionControllerArgs
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.di.PlayerControllerInjector
import com.sky.core.player.sdk.playerEngine.playerBase.NoOpPlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.NoOpPlayerEngineItemArgs
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItem
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemInternal
import com.sky.core.player.sdk.sessionController.SessionControllerInternal
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.util.Capabilities
import support.AdapterHelper
import player.session.ActiveStartAction
import player.session.ContentReadyAction
import player.session.NoStartAction
import player.session.PausedStartAction
import player.session.PlaybackMessage
import player.session.PreloadStartAction
import player.session.PreparingNoPlayerAction
import player.session.PreparingSkipAction
import player.session.PreparingStartAction
import player.session.SessionCapabilitiesArgs
import player.session.SessionMessage
import playlistmodel.SessionMode
import player.session.PreloadRequestAction
import org.kodein.di.direct
import org.kodein.di.instance
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.Delegates
import player.error.PlayerError

/**
 * playlistCoordinator must be a PlaylistSessionManager, because every use casts it and any other
 * type throws ClassCastException. activeIndex only seeds currentIndex.
 */
class PlaylistControllerImpl(
    override val sessionItems: ArrayList<SessionItem>,
    private val sessionOptions: SessionOptions,
    internal var playlistState: PlaylistState,
    activeIndex: Int,
    private val playlistCoordinator: PlaylistCoordinator,
    private val injector: PlayerControllerInjector,
) : PlaylistItem, PlaylistPreloadListener {

    init {
        // Init blocks and property initializers run in declaration order, so this registration
        // sees the object before any property below is set.
        AdapterHelper.register(this, null)
    }

    internal val logTag = "PlaylistControllerImpl"

    /**
     * The callback runs on every later assignment, even one that keeps the same value. It does not
     * run for the initial activeIndex.
     */
    internal var currentIndex: Int by Delegates.observable(activeIndex) { _, _, newValue ->
        println("vpt-2310 observable: $newValue")
        // A new current item has not started yet: its start runs the preloading actions again.
        pending.set(false)
    }

    /**
     * updateComponents and both preload callbacks hold this monitor, so a callback cannot change
     * the map in the middle of a state transition.
     */
    internal val lock = Any()
    /**
     * Holds one entry per item, keyed by SessionItem equality, so two equal items in sessionItems
     * would share one entry. Entries are replaced, never removed.
     */
    internal val sessionMap: MutableMap<SessionItem, PlaylistStateData> = Collections.synchronizedMap(mutableMapOf())

    /**
     * The arg is built while this initializer runs and reads currentItem. An activeIndex outside
     * sessionItems therefore throws IllegalStateException here, before the engine is built.
     */
    private val sessionCapabilities: Capabilities by injector.instance(
        tag = "SESSION_CAPABILITIES",
        arg = SessionCapabilitiesArgs(currentItem, sessionOptions),
    )

    /**
     * The one real engine of this entry. The active item always attaches to it, and prepared items
     * attach to it only while the playlist state is PREPARING. Otherwise they get NoOp engines
     * that wrap it.
     */
    private val playlistItemInternal: PlayerEngineItemInternal

    /**
     * Only consulted when the previous internal state has ordinal 9. The first such activation
     * sends PreloadStartAction and every later one sends ActiveStartAction.
     */
    private val firstActivation = AtomicBoolean(false)

    /**
     * Cleared by every currentIndex assignment. This class never sets it to true.
     */
    internal val pending = AtomicBoolean(false)

    /**
     * Recomputed by each transition that is not skipped. maybeUpdateSessions treats these indexes
     * as PREPARING and every other non-current index as INACTIVE.
     */
    private var preparingIndexes: Set<Int> = emptySet()

    /**
     * Stays null until updateComponents first calls setPlayerState, so that first call never
     * matches the previous value and is not skipped.
     */
    private var playerState: PlaylistPlayerState? = null

    /**
     * Throws instead of returning null, so every reader needs currentIndex inside sessionItems'
     * bounds.
     */
    internal val currentItem: SessionItem
        get() = sessionItems.getOrNull(currentIndex) ?: error("SessionItem not found at index $currentIndex")

    init {
        val direct = injector.direct
        println("vpt-1767 PlaylistControllerImpl createItemInternal PlayerEngineItemInternal")
        // The engine is built with the current item's asset type at construction. Later index
        // changes reuse it for other items.
        playlistItemInternal = direct.instance(
            arg = PlayerEngineItemArgs(
                direct.instance<VideoPlayerView>(),
                sessionCapabilities,
                currentItem.assetType,
                SessionMode.MULTIPLE_SESSION,
            ),
        )

        println("vpt-1767 INIT playlistState=$playlistState currentIndex=$currentIndex playlistListener=null")
        // Throws ClassCastException when the coordinator is not a PlaylistSessionManager.
        val sessionManager = playlistCoordinator as PlaylistSessionManager
        // The pausing logic and addTask run only when the store does not already know this object.
        if (!sessionManager.playlistStore.containsTask(this)) {
            when (playlistState) {
                PlaylistState.INACTIVE -> {}

                PlaylistState.PREPARING -> {
                    // With two entries already preparing, every entry whose player state is Paused
                    // is paused through PlaylistUtil, and then one preparing entry is paused too.
                    if (sessionManager.countPreparing() == 2) {
                        val playlistStore = sessionManager.playlistStore
                        // The list is copied under the store's lock, so pauseItem runs afterwards
                        // without that lock held. The filter casts every stored item and throws if
                        // one is of another type.
                        val pausedItems = synchronized(playlistStore.lock) {
                            playlistStore.items
                                .filter { (it as PlaylistControllerImpl).playerState == PlaylistPlayerState.Paused }
                        }
                        pausedItems.forEach { PlaylistUtil.pauseItem(it) }

                        playlistStore.findPreparing()?.let { PlaylistUtil.pauseItem(it) }
                    }
                }

                // A new active entry demotes the current active one. With fewer than two preparing
                // entries, it becomes Paused and PREPARING. Otherwise one preparing entry is
                // paused instead and the old active entry keeps its state.
                PlaylistState.ACTIVE -> {
                    sessionManager.findActiveItem()?.let { playlistItem ->
                        if (sessionManager.countPreparing() < 2) {
                            (playlistItem as PlaylistControllerImpl).apply {
                                // Inside apply, both calls and currentIndex belong to the demoted
                                // entry, so it stays on its own item and runs its own transition
                                // under its own lock.
                                setPlayerState(PlaylistPlayerState.Paused)
                                setPlaylistState(PlaylistState.PREPARING, currentIndex)
                            }
                        } else {
                            sessionManager.playlistStore.findPreparing()?.let { PlaylistUtil.pauseItem(it) }
                        }
                    }
                }
            }
            // Added only after the checks above, so the counts and lookups there are made without
            // this entry.
            sessionManager.playlistStore.addTask(this)
        }

        // Preload events of the shared engine arrive at this object's onPreload* methods, in
        // addition to each controller attached later.
        playlistItemInternal.addPreloadListener(this)
        println("vpt-1767 $logTag initControllers: ${sessionItems.map { it.identifier }}")

        // Seeding every item before the first transition lets the later `sessionMap[...]!!`
        // lookups succeed. Each item is reported to the coordinator as INACTIVE.
        sessionItems.forEach {
            sessionMap[it] = PlaylistStateData(
                components = null,
                sessionState = SessionState.INACTIVE,
                sessionStateInternal = ComponentState.INACTIVE
            )
            updateSessionState(it, SessionState.INACTIVE)
        }

        // initialSetUp bypasses the no-change check, because playlistState and currentIndex
        // already equal the constructor arguments.
        updateComponents(sessionItems, playlistState, currentIndex, true)

        // Sets the field directly, without the pausing logic in setPlayerState.
        playerState = playlistState.toPlayerState()
    }

    /**
     * Stores the new value before any check, so the field is updated even when the side effects
     * are skipped. The side effects run only for an entry in the store whose state actually
     * changed.
     */
    private fun setPlayerState(playerState: PlaylistPlayerState) {
        val previousPlayerState = this.playerState
        this.playerState = playerState

        val sessionManager = playlistCoordinator as PlaylistSessionManager
        val playlistStore = sessionManager.playlistStore
        if (!playlistStore.containsTask(this)) return
        if (previousPlayerState == playerState) return

        // branches follow the ordinal of PlaylistPlayerState
        when (playerState.ordinal) {
            // Ordinal 0: does nothing when there is no active entry or this entry is the active
            // one. Otherwise it pauses one preparing entry if two exist, then pauses the active
            // entry and moves it to PREPARING at its own index.
            0 -> {
                if (sessionManager.findActiveItem() == null || sessionManager.findActiveItem() == this) return

                if (sessionManager.countPreparing() == 2) {
                    playlistStore.findPreparing()?.let { PlaylistUtil.pauseItem(it) }
                }

                // This recursive call runs the other entry's own setPlayerState, which can take
                // its branch on the preparing count again.
                sessionManager.findActiveItem()?.let { (it as PlaylistControllerImpl).setPlayerState(PlaylistPlayerState.Paused) }
                sessionManager.findActiveItem()?.let {
                    (it as PlaylistControllerImpl).apply {
                        // This runs the other entry's whole updateComponents under that entry's
                        // lock. When reached from updateComponents, this entry's lock is still
                        // held.
                        setPlaylistState(PlaylistState.PREPARING, currentIndex)
                    }
                }
            }

            // Ordinals 1 to 3 only pause one preparing entry when two exist. Any other ordinal
            // does nothing.
            1, 2, 3 -> {
                if (sessionManager.countPreparing() == 2) {
                    playlistStore.findPreparing()?.let { PlaylistUtil.pauseItem(it) }
                }
            }
        }
    }

    /**
     * Does nothing for an index outside sessionItems or for the same state and index, apart from
     * logging.
     */
    override fun setPlaylistState(
        newPlaylistState: PlaylistState,
        newActiveIndex: Int
    ) {
        println("vpt-1767 $logTag setPlaylistState: $newPlaylistState, newActiveIndex=$newActiveIndex")
        updateComponents(sessionItems, newPlaylistState, newActiveIndex)
    }

    private fun updateComponents(
        sessionItems: ArrayList<SessionItem>,
        newPlaylistState: PlaylistState,
        newActiveIndex: Int,
        initialSetUp: Boolean = false,
    ) {
        println("vpt-1767 $logTag updateComponents enter")
        synchronized(lock) {
            // Rejects the index before touching any state. For example, with 3 items, indexes 3
            // and -1 both return here.
            if (newActiveIndex < 0 || newActiveIndex >= sessionItems.size) {
                println("vpt-1767 $logTag updateComponents: newActiveIndex=$newActiveIndex is not valid, sessionItems.lastIndex: ${sessionItems.size - 1}")
                return
            }

            val prevPlaylistState = this.playlistState
            val prevIndex = currentIndex

            println("vpt-1767 $logTag updateComponents: initialSetUp=$initialSetUp prev=$prevPlaylistState new=$newPlaylistState, prev=$prevIndex new=$newActiveIndex")
            // If state didn't change we ignore it
            if (!initialSetUp && prevPlaylistState == newPlaylistState && prevIndex == newActiveIndex) {
                println("vpt-1767 $logTag updateComponents: return - no change")
                return
            }

            // The range is computed with the new index and state but before the fields change, so
            // the coordinator still sees the old values on this object.
            preparingIndexes = (playlistCoordinator as PlaylistSessionManager)
                .preparingRange(this, sessionItems, newActiveIndex, newPlaylistState)

            // playlistState must change before the sessions are handled, because prepareSession
            // reads it to choose the engine item.
            this.playlistState = newPlaylistState
            setPlayerState(newPlaylistState.toPlayerState())

            // Set before maybeUpdateSessions, and before currentItem is read below, so currentItem
            // names the new item.
            currentIndex = newActiveIndex
            // Non-current items are handled first and the current item last. For example, with 3
            // items, newActiveIndex 1 and preparingIndexes {2}, index 0 goes INACTIVE, index 2
            // goes PREPARING and index 1 is handled by the switch below.
            maybeUpdateSessions(newActiveIndex)

            val activeItem = currentItem
            when (newPlaylistState) {
                // The `!!` lookups rely on the seeding in init. The INACTIVE path only needs the
                // old components, which may be null.
                PlaylistState.INACTIVE -> deactivateSession(activeItem, sessionMap[currentItem]?.components)
                PlaylistState.ACTIVE -> activateSession(activeItem, sessionMap[currentItem]!!)
                PlaylistState.PREPARING -> prepareSession(activeItem, sessionMap[currentItem]!!)
            }

            println(describeSessionMap("vpt-1767 $logTag updateComponents: update done", sessionMap))
        }
    }

    private fun maybeUpdateSessions(newActiveIndex: Int) {
        sessionItems.forEachIndexed { index, sessionItem ->
            println("vpt-1767 $logTag updateComponents: index=$index sessionItem=${sessionItem.identifier}")
            if (index == newActiveIndex) {
                // We skip active item. It'll be activated later.
                println("vpt-1767 $logTag updateComponents: skipping newActiveIndex=$newActiveIndex")
                return@forEachIndexed
            }

            // This session item is inactive for sure, i.e. current just needs to be deactivated or prepared
            val previousComponents = sessionMap[sessionItem]!!
            val newSessionState = if (preparingIndexes.contains(index)) {
                SessionState.PREPARING
            } else {
                SessionState.INACTIVE
            }
            println("vpt-1767 $logTag maybeDeactivateOrPrepareSession: ${sessionItem.identifier}, comp=${describeSessionComponents(previousComponents.components)}, newSessionState=$newSessionState")
            // branches follow the ordinal of SessionState
            when (newSessionState.ordinal) {
                0 -> println("vpt-1767 $logTag maybeDeactivateOrPrepareSession: newSessionState=$newSessionState will be updated later")
                1 -> prepareSession(sessionItem, previousComponents)
                2 -> deactivateSession(sessionItem, previousComponents.components)
                3 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Keeps the entry's internal state from the copy. executeNextPreparingAction then picks the
     * next step from that kept value.
     */
    private fun prepareSession(sessionItem: SessionItem, comp: PlaylistStateData) {
        println("vpt-1767 $logTag prepareSession: ${sessionItem.identifier}, comp=${describeSessionComponents(comp.components)}")
        // While the playlist state is PREPARING, every prepared item uses the shared engine.
        // Otherwise an existing NoOp engine is reused. Any other engine, including the shared one
        // from an earlier activation, is replaced by a new NoOp engine.
        val engineItem = if (playlistState == PlaylistState.PREPARING) {
            playlistItemInternal
        } else {
            comp.components?.engine as? NoOpPlayerEngineItem ?: createNoOpEngineItem(playlistItemInternal, sessionOptions)
        }
        val playerComponents = createOrUpdateSessionComponents(comp.components, sessionItem, engineItem)
        val newSessionState = SessionState.PREPARING
        val c = comp.copy(components = playerComponents, sessionState = newSessionState)
        sessionMap[sessionItem] = c
        // The coordinator receives WAITING_FOR_CONTENT_PRELOAD, derived from PREPARING, whatever
        // the stored internal state is.
        updateSessionState(sessionItem, c.sessionState)
        playerComponents.controller.attachEngine(playerComponents.engine, newSessionState)

        // Outside a PREPARING playlist, only a NoOp engine gets the controller as preload
        // listener, and no preparing action is sent.
        if (playlistState != PlaylistState.PREPARING) {
            (playerComponents.engine as? NoOpPlayerEngineItem)?.addPreloadListener(playerComponents.controller)
            println("vpt-2310 $logTag prepareSession: playlistState is not PREPARING, waiting for active item")
            return
        }

        playerComponents.engine.addPreloadListener(playerComponents.controller)
        // buildPlayer true makes ordinal 9 choose PreparingStartAction rather than
        // PreparingSkipAction.
        executeNextPreparingAction(sessionItem, c, true)
    }

    /**
     * Always uses the shared engine. The map is written twice: first with the ACTIVE state and
     * components, then with the internal state chosen from the entry's previous internal state.
     */
    private fun activateSession(
        sessionItem: SessionItem,
        previous: PlaylistStateData,
    ) {
        println("vpt-1767 $logTag activateSession: ${sessionItem.identifier}, comp=$previous")
        val controller = createOrUpdateSessionComponents(previous.components, sessionItem, playlistItemInternal)
        val newSessionState = SessionState.ACTIVE
        var next = previous.copy(components = controller, sessionState = newSessionState)
        sessionMap[sessionItem] = next
        println("vpt-1767 $logTag activateSession: sessionMap=${describeSessionMap(null, sessionMap)}")

        controller.engine.addPreloadListener(controller.controller)
        controller.controller.attachEngine(controller.engine, newSessionState)

        // branches follow the ordinal of ComponentState
        val startAction: SessionMessage = when (previous.sessionStateInternal.ordinal) {
            0, 1, 2, 10 -> NoStartAction
            3 -> PausedStartAction
            4, 5, 6, 7, 8 -> ContentReadyAction
            9 -> if (!firstActivation.getAndSet(true)) PreloadStartAction else ActiveStartAction
            else -> throw NoWhenBranchMatchedException()
        }
        println("vpt-1767 $logTag getStartStrategy for previousState ${previous.sessionStateInternal} startStrategy=$startAction")

        // Three start actions lead to WAITING_FOR_CONTENT_ACTIVE and ContentReadyAction leads to
        // RECEIVED_CONTENT_ACTIVE. NoStartAction keeps the previous internal state.
        when (startAction) {
            PreloadStartAction -> next = next.copy(sessionStateInternal = ComponentState.WAITING_FOR_CONTENT_ACTIVE)
            PausedStartAction -> next = next.copy(sessionStateInternal = ComponentState.WAITING_FOR_CONTENT_ACTIVE)
            ContentReadyAction -> next = next.copy(sessionStateInternal = ComponentState.RECEIVED_CONTENT_ACTIVE)
            ActiveStartAction -> next = next.copy(sessionStateInternal = ComponentState.WAITING_FOR_CONTENT_ACTIVE)
            NoStartAction -> {}
            else -> throw NoWhenBranchMatchedException()
        }

        sessionMap[sessionItem] = next
        println(describeSessionMap("vpt-1767 $logTag executeNextActiveAction map updated", sessionMap))
        // A PlaybackMessage goes to onPlaybackMessage and any other message to onSessionMessage.
        // NoStartAction sends nothing.
        if (startAction != NoStartAction) {
            if (startAction is PlaybackMessage) {
                next.components?.controller?.onPlaybackMessage(startAction)
            } else {
                next.components?.controller?.onSessionMessage(startAction)
            }
        }
        // The coordinator always receives WAITING_FOR_CONTENT_ACTIVE here, derived from ACTIVE,
        // even when the stored internal state is RECEIVED_CONTENT_ACTIVE.
        updateSessionState(sessionItem, next.sessionState)
    }

    /**
     * Called with buildPlayer true from prepareSession and false from executePreloadingActions.
     * The flag only matters when the internal state has ordinal 9.
     */
    private fun executeNextPreparingAction(
        sessionItem: SessionItem,
        player: PlaylistStateData,
        buildPlayer: Boolean
    ) {
        val previousState = player.sessionStateInternal

        println("vpt-2310 getNextPreparingStartAction previousState=$previousState, buildPlayer=$buildPlayer")
        // branches follow the ordinal of ComponentState
        val startAction: SessionMessage = when (previousState.ordinal) {
            0 -> PreparingNoPlayerAction
            1, 2, 5 -> PreloadRequestAction
            3, 4, 6, 7, 8, 10 -> NoStartAction
            9 -> if (buildPlayer) PreparingStartAction else PreparingSkipAction
            else -> throw NoWhenBranchMatchedException()
        }

        println("vpt-2310 $logTag executeNextPreparingAction for ${sessionItem.identifier}, startAction=$startAction")
        val next = when (startAction) {
            // The three preparing actions move the entry to WAITING_FOR_CONTENT_PRELOAD and
            // PreloadRequestAction moves it to PRELOAD_REQUESTED. NoStartAction leaves the given
            // data as it is.
            PreparingStartAction, PreparingSkipAction, PreparingNoPlayerAction -> player.copy(sessionStateInternal = ComponentState.WAITING_FOR_CONTENT_PRELOAD)
            PreloadRequestAction -> player.copy(sessionStateInternal = ComponentState.PRELOAD_REQUESTED)
            NoStartAction -> player
            else -> throw NoWhenBranchMatchedException()
        }
        // Writes the given data back even for NoStartAction, replacing whatever entry the map
        // currently holds for the item.
        sessionMap[sessionItem] = next
        println(describeSessionMap("vpt-2222 $logTag executeNextPreparingAction map updated", sessionMap))

        if (startAction != NoStartAction) {
            if (startAction is PlaybackMessage) {
                next.components?.controller?.onPlaybackMessage(startAction)
            } else {
                next.components?.controller?.onSessionMessage(startAction)
            }
        }
        updateSessionState(sessionItem, next.sessionState)
    }

    /**
     * Resets the entry to no components, so a later activation or preparation builds a new
     * controller and listener through the injector.
     */
    private fun deactivateSession(
        sessionItem: SessionItem,
        oldComp: SessionComponents?
    ) {
        println("vpt-1767 $logTag deactivateSession: ${sessionItem.identifier}, comp=$oldComp")

        oldComp?.let { components ->
            val controller = components.controller
            // The controller stops hearing the shared engine's preload events. It is then moved to
            // a new NoOp engine in the INACTIVE state before it is stopped.
            playlistItemInternal.removePreloadListener(controller)
            println("vpt-1767 $logTag shutdownSessionController: controller=$controller")
            controller.attachEngine(
                createNoOpEngineItem(playlistItemInternal, sessionOptions),
                SessionState.INACTIVE
            )
            // Its playback on the shared engine ends too (the engine stays for the playlist's next item).
            if (components.engine === playlistItemInternal) playlistItemInternal.stop()
            controller.stop()
        }

        val nextSessionState = SessionState.INACTIVE
        sessionMap[sessionItem] = PlaylistStateData(
            components = null,
            sessionState = nextSessionState,
            sessionStateInternal = ComponentState.INACTIVE
        )
        updateSessionState(sessionItem, nextSessionState)
    }

    /**
     * Only entries whose public state is PREPARING get a step, and buildPlayer is false, so
     * ordinal 9 leads to PreparingSkipAction. This method does not take `lock`.
     */
    internal fun executePreloadingActions(map: Map<SessionItem, PlaylistStateData>) {
        println("vpt-1767 $logTag executePreloadingActions")
        map.forEach { (item, component) ->
            if (component.sessionState == SessionState.PREPARING) {
                executeNextPreparingAction(item, component, buildPlayer = false)
            }
        }
    }

    /**
     * Converts the public state into the coordinator's component state. For example, ACTIVE
     * becomes WAITING_FOR_CONTENT_ACTIVE. The map entry is not changed here.
     */
    internal fun updateSessionState(sessionItem: SessionItem, sessionState: SessionState) {
        val nextState = when (sessionState) {
            SessionState.INACTIVE -> ComponentState.INACTIVE
            SessionState.PREPARING -> ComponentState.WAITING_FOR_CONTENT_PRELOAD
            SessionState.PRELOADING -> ComponentState.PRELOADING
            SessionState.ACTIVE -> ComponentState.WAITING_FOR_CONTENT_ACTIVE
            SessionState.ERRORED -> ComponentState.ERRORED
        }
        (playlistCoordinator as PlaylistSessionManager).updateSessionState(this, sessionItem, nextState)
    }

    /**
     * Existing components keep their controller and listener, and only the engine is swapped.
     * Without them, a new listener bound to the item and this entry, new metadata and a controller
     * from the injector are created.
     */
    private fun createOrUpdateSessionComponents(
        oldValue: SessionComponents?,
        item: SessionItem,
        engineItem: PlayerEngineItemInternal
    ): SessionComponents {
        return if (oldValue != null) {
            println("vpt-1767 $logTag update existing components ${item.identifier}, with ${describeEngineItem(engineItem)}")
            val controller = oldValue.controller
            val listener = oldValue.listener
            SessionComponents(controller, listener, engineItem)
        } else {
            val listener = PlaylistSessionListener(item, this)
            val sessionMetadata = SessionMetadata()

            println("vpt-1767 $logTag createSessionController for ${item.identifier} SessionControllerInternal")
            val direct = injector.direct
            val controller: SessionControllerInternal = direct.instance(
                arg = SessionControllerArgs(
                    item,
                    sessionOptions,
                    sessionMetadata,
                    listener,
                ),
            )
            val engineComp = SessionComponents(controller, listener, engineItem)
            println("vpt-1767 $logTag createSessionComponentsForItem: ${describeSessionComponents(engineComp)}")
            engineComp
        }
    }

    /**
     * Asks the injector for a NoOp engine item built from the shared engine and the options.
     */
    private fun createNoOpEngineItem(internal: PlayerEngineItemInternal, options: SessionOptions): NoOpPlayerEngineItem {
        return injector.direct.instance(
            arg = NoOpPlayerEngineItemArgs(internal, options)
        )
    }

    /**
     * Only logs. No map entry or state changes on a preload error.
     */
    override fun onPreloadError(sessionItem: SessionItem, error: PlayerError?) {
        println("vpt-2088 $logTag onPreloadError: ${sessionItem.identifier}, error=$error")
    }

    /**
     * Only logs.
     */
    override fun onUsedByPlayer(sessionItem: SessionItem) {
        println("vpt-2088 $logTag onUsedByPlayer: ${sessionItem.identifier}")
    }

    /**
     * In PREPARING, only the current item is marked PRELOADED. In ACTIVE, only the other items
     * are. The stored object is changed in place, so the coordinator is not told.
     */
    override fun onPreloadComplete(sessionItem: SessionItem) {
        synchronized(lock) {
            println("vpt-2088 $logTag onPreloadComplete: ${sessionItem.identifier}")
            when (playlistState) {
                PlaylistState.INACTIVE -> {}

                PlaylistState.PREPARING -> {
                    if (sessionItem == currentItem) {
                        sessionMap[sessionItem]?.let {
                            it.sessionStateInternal = ComponentState.PRELOADED
                        }
                    } else {
                        println("vpt-1767 $logTag onPreloadComplete: FOR DIFFERENT ITEM ${sessionItem.identifier} currentItem=${currentItem.identifier}")
                    }
                }

                PlaylistState.ACTIVE -> {
                    if (sessionItem != currentItem) {
                        sessionMap[sessionItem]?.let {
                            it.sessionStateInternal = ComponentState.PRELOADED
                        }
                    }
                }
            }

            println(describeSessionMap("vpt-2222 $logTag onPreloadComplete: sessionMap updated", sessionMap))
        }
    }

    /**
     * Same selection as onPreloadComplete, but it marks PRELOADING. It also changes the object in
     * place without telling the coordinator.
     */
    override fun onPreloadStarted(sessionItem: SessionItem) {
        synchronized(lock) {
            println("vpt-2088 $logTag onPreloadStarted: ${sessionItem.identifier}")
            when (playlistState) {
                PlaylistState.INACTIVE -> {}

                PlaylistState.PREPARING -> {
                    if (sessionItem == currentItem) {
                        sessionMap[sessionItem]?.let {
                            it.sessionStateInternal = ComponentState.PRELOADING
                        }
                    } else {
                        println("vpt-2310 $logTag onPreloadStarted: FOR DIFFERENT ITEM ${sessionItem.identifier} currentItem=${currentItem.identifier}")
                    }
                }

                PlaylistState.ACTIVE -> {
                    if (sessionItem != currentItem) {
                        sessionMap[sessionItem]?.let {
                            it.sessionStateInternal = ComponentState.PRELOADING
                        }
                    }
                }
            }

            println(describeSessionMap("vpt-2222 $logTag onPreloadStarted: sessionMap updated", sessionMap))
        }
    }

    companion object {
        /**
         * Class simple name and decimal hash code, for example "NoOpPlayerEngineItem@12345".
         */
        private fun describeEngineItem(engineItem: PlayerEngineItem): String {
            return "${engineItem::class.simpleName}@${engineItem.hashCode()}"
        }

        /**
         * A null argument yields the text "null".
         */
        private fun describeSessionComponents(comp: SessionComponents?): String {
            return if (comp != null) {
                "SessionComponents(" +
                        "controller=${comp.controller::class.simpleName}@${comp.controller.hashCode()}, " +
                        "listener=${PlaylistSessionListener::class.simpleName}@${comp.listener.hashCode()}, " +
                        "engine=${describeEngineItem(comp.engine)})"
            } else {
                "null"
            }
        }

        /**
         * With a message, each entry goes on its own indented line after the message. With null,
         * the entries are joined on one line by "  |  ", for example "[a : public INACTIVE,
         * internal INACTIVE, null]  |  [b : ...]".
         */
        internal fun describeSessionMap(message: String?, sessionMap: Map<SessionItem, PlaylistStateData>): String {
            return buildString {
                val separator = if (message != null) "\n    " else "  |  "
                if (message != null) {
                    append(message)
                    append(separator)
                }
                sessionMap.entries.forEachIndexed { index, (sessionItem, playlistItemData) ->
                    if (index > 0) {
                        append(separator)
                    }
                    append("[")
                    append(sessionItem.identifier)
                    append(" : public ")
                    append(playlistItemData.sessionState)
                    append(", internal ")
                    append(playlistItemData.sessionStateInternal)
                    append(", ")
                    append(describeSessionComponents(playlistItemData.components))
                    append("]")
                }
            }
        }
    }
}
