package com.dortano.feature.immersive.ui.legacy

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.deeplinks.DeeplinkNavigation
import com.dortano.feature.account.usecase.GetAndUpdateUserDetailsUseCase
import com.dortano.feature.immersive.ui.PortabilityState
import com.dortano.feature.localisation.repository.LocalisationRepository
import com.dortano.player.model.session.SessionStatus
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/** A message for the screen: its [text] and the [action] offered with it. */
internal data class SnackbarConfig(val text: String, val action: String?)

/** The screen's player session ([status]: null while none has started or it is on its way to play). */
internal data class ImmersiveSessionState(val status: SessionStatus?)

/**
 * The legacy immersive screen: what it offers where the user is ([viewStates], from the
 * localisation kept or asked and the signed-in user's details; signed out when there are none),
 * the consent asked once when the screen first shows, its navigation, its player's session and
 * the message shown when the localisation can't be had. [navigation] is the screen's argument
 * "deeplinkNavigation".
 */
@HiltViewModel
internal class ImmersiveViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val localisationRepository: LocalisationRepository,
    private val getAndUpdateUserDetails: GetAndUpdateUserDetailsUseCase,
    private val labels: Labels,
) : ViewModel() {

    private val navigation: DeeplinkNavigation =
        savedStateHandle.get<DeeplinkNavigation>(ARG_DEEPLINK_NAVIGATION) ?: DeeplinkNavigation.None

    private val states = MutableStateFlow<PortabilityState?>(null)
    val viewStates: Flow<PortabilityState> = states.filterNotNull()

    private val consent = Channel<Unit>(Channel.CONFLATED)
    val consentRequests: Flow<Unit> = consent.receiveAsFlow()

    private val navigations = Channel<ImmersiveNavigation>(Channel.BUFFERED)
    val navigationEvents: Flow<ImmersiveNavigation> = navigations.receiveAsFlow()

    private val messages = MutableStateFlow<SnackbarConfig?>(null)
    val snackbarMessages: StateFlow<SnackbarConfig?> = messages.asStateFlow()

    /** How long a message shows, in milliseconds. */
    val snackbarDuration: StateFlow<Long> = MutableStateFlow(SNACKBAR_DURATION_MS)

    private val shown = MutableStateFlow<String?>(null)

    /** The message showing now, if any. */
    val snackbar: StateFlow<String?> = shown.asStateFlow()

    private val session = MutableStateFlow(ImmersiveSessionState(null))
    val sessionState: StateFlow<ImmersiveSessionState> = session.asStateFlow()

    private val visible = MutableStateFlow(true)
    val playerVisibility: StateFlow<Boolean> = visible.asStateFlow()

    /** The portability buttons are laid out (not the standard ones). */
    var isPortabilityLayout = false
        private set

    /** The user goes on through the portability button (not sign in / sign up). */
    var isPortabilityFlow = false
        private set

    /** The screen was opened for a link (the sign-in journey's argument "isComingFromDeeplink"). */
    var isComingFromDeeplink = false
        private set

    private var loading: Job? = null
    private var hiding: Job? = null

    init {
        consent.trySend(Unit)
        load()
    }

    fun dispatch(target: ImmersiveNavigation) {
        navigations.trySend(target)
    }

    fun setPortabilityLayout(isPortabilityLayout: Boolean) {
        this.isPortabilityLayout = isPortabilityLayout
    }

    fun setPortabilityFlow(isPortabilityFlow: Boolean) {
        this.isPortabilityFlow = isPortabilityFlow
    }

    fun setComingFromDeeplink(isComingFromDeeplink: Boolean) {
        this.isComingFromDeeplink = isComingFromDeeplink
    }

    /** Shows [message] for [duration] milliseconds. */
    fun showSnackbar(message: String, duration: Long) {
        shown.value = message
        hiding?.cancel()
        hiding = viewModelScope.launch {
            delay(duration)
            shown.value = null
        }
    }

    /** The player's session ended: the player and its controls go. */
    fun onSessionFinished() {
        visible.value = false
    }

    fun skip() = dispatch(ImmersiveNavigation.Close)

    /** Reads what the screen offers again (the layout changed). */
    fun refresh() = load()

    /** The screen is paused: a playing session counts as paused until the player is back. */
    fun pause() {
        if (session.value.status == SessionStatus.PLAYING) session.value = ImmersiveSessionState(SessionStatus.PAUSED)
    }

    private fun load() {
        loading?.cancel()
        loading = viewModelScope.launch {
            val localisation = try {
                localisationRepository.current()
            } catch (e: IOException) {
                messages.value = SnackbarConfig(labels.text(LabelKeys.immersiveUnavailable), labels.text(LabelKeys.immersiveRetry))
                return@launch
            }
            messages.value = null
            // No details (the backend refuses them when no one is signed in): signed out.
            val details = try {
                getAndUpdateUserDetails()
            } catch (e: IOException) {
                null
            }
            val subscribed = details?.entitlements?.isNotEmpty() == true
            val isPortability = subscribed && details?.homeTerritory != localisation.territory
            states.value = PortabilityState(
                navigation = navigation,
                isLoggedIn = details != null,
                isPortability = isPortability,
                isVoucher = localisation.isTerritoryAvailable,
                hasOffer = !subscribed,
                hasPortabilityContent = isPortability,
                isEyebrowVisible = !subscribed,
                isSecondaryVisible = !subscribed,
                errorMessage = localisation.territory,
            )
        }
    }

    companion object {
        const val ARG_DEEPLINK_NAVIGATION = "deeplinkNavigation"
        private const val SNACKBAR_DURATION_MS = 4_000L
    }
}
