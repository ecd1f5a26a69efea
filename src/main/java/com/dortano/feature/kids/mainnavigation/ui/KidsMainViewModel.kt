package com.dortano.feature.kids.mainnavigation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.feature.postauthentication.persona.UpdateAndSetPersona
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.legacy.monolith.main.MainActivityDestinations
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The kids' main screen's view model: the selected bottom tab, the current (kid) persona shown on
 * the user tab, and the requests ([events]) the screen's navigation carries out. Destinations sent
 * through [MainNavigationDestinationEvents] are taken here while the kids' home is shown.
 */
@HiltViewModel
class KidsMainViewModel @Inject constructor(
    private val destinationEvents: MainNavigationDestinationEvents,
    currentPersona: CurrentPersonaDataSource,
    private val personasDataSource: PersonasRemoteDataSource,
    private val updateAndSetPersona: UpdateAndSetPersona,
) : ViewModel() {

    private val mutableState = MutableStateFlow(KidsMainNavigationState())

    private val persona = MutableStateFlow(currentPersona.get()?.let(PersonaModel::from))

    private val eventChannel = Channel<KidsMainEvents>(Channel.BUFFERED)

    /** Destinations sent to the main screen: the kids' home takes them ([takeDestination]) while started, so one left behind takes none. */
    fun destinations(): Flow<MainActivityDestinations> = destinationEvents.destination.filterNotNull()

    fun state(): Flow<KidsMainNavigationState> = mutableState

    /**
     * The persona the app runs as, once there is one; read anew from the backend each time the screen shows (it may
     * have been renamed meanwhile), and kept so, as on the main screen.
     */
    fun persona(): Flow<PersonaModel> = persona.onSubscription { refresh?.cancel(); refresh = viewModelScope.launch { refreshPersona() } }.filterNotNull()

    /** The latest read; a newer one takes its place, as its answer would be older. */
    private var refresh: Job? = null

    fun events(): Flow<KidsMainEvents> = eventChannel.receiveAsFlow()

    /** The bar over the bottom tabs shows while a tab other than home is selected. */
    fun overlay(): Flow<Boolean> = mutableState.map { it.tabs != MainNavigationSection.HOME }

    fun tabSelected(section: MainNavigationSection) {
        mutableState.update { it.copy(tabs = section, backEnabled = section != MainNavigationSection.HOME) }
    }

    /** A tab tapped again goes back to the start of its section, as on the main screen. */
    fun tabReselected(section: MainNavigationSection) {
        when (section) {
            MainNavigationSection.HOME -> eventChannel.trySend(KidsMainEvents.OpenHome(SOURCE_TAB_RESELECTED))
            MainNavigationSection.CHANNELS -> eventChannel.trySend(KidsMainEvents.OpenChannels(SOURCE_TAB_RESELECTED))
            MainNavigationSection.SEARCH -> eventChannel.trySend(KidsMainEvents.OpenSearch(SOURCE_TAB_RESELECTED))
            MainNavigationSection.DOWNLOADS -> Unit
        }
    }

    fun onUserTabClicked() {
        persona.value?.let { eventChannel.trySend(KidsMainEvents.PersonaSelected(it)) }
    }

    fun onScreenLoaded(section: MainNavigationSection) {
        Logger.debug(TAG) { "section $section loaded" }
    }

    /** Back from any other tab returns to home; on home the screen lets back go to the activity. */
    fun onBackPressed() {
        if (mutableState.value.tabs != MainNavigationSection.HOME) tabSelected(MainNavigationSection.HOME)
    }

    fun takeDestination(destination: MainActivityDestinations) {
        destinationEvents.clear()
        when (destination) {
            MainActivityDestinations.Home -> tabSelected(MainNavigationSection.HOME)
            MainActivityDestinations.Channels -> tabSelected(MainNavigationSection.CHANNELS)
            MainActivityDestinations.Search -> tabSelected(MainNavigationSection.SEARCH)
            MainActivityDestinations.Downloads -> tabSelected(MainNavigationSection.DOWNLOADS)
            MainActivityDestinations.MyAccountPlans -> eventChannel.trySend(KidsMainEvents.PlansTabClicked)
            MainActivityDestinations.MyAccountSettings -> eventChannel.trySend(KidsMainEvents.SettingsTabClicked)
            MainActivityDestinations.PlanPickerMonthly -> eventChannel.trySend(KidsMainEvents.MonthlyPlanClicked(SOURCE_DESTINATION))
            MainActivityDestinations.PlanPickerAnnual -> eventChannel.trySend(KidsMainEvents.AnnualPlanClicked(SOURCE_DESTINATION))
            MainActivityDestinations.AddOnPanel -> Logger.debug(TAG) { "no add-on panel on the kids' main screen" }
        }
    }

    private suspend fun refreshPersona() {
        try {
            val fresh = updateAndSetPersona.refresh(personasDataSource.fetch().personas) ?: return
            persona.value = PersonaModel.from(fresh)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "personas failed to load" }
        }
    }

    private companion object {
        const val SOURCE_DESTINATION = "destination"
        const val SOURCE_TAB_RESELECTED = "tab_reselected"
        const val TAG = "KidsMainViewModel"
    }
}
