package com.dortano.feature.mainnavigation.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.feature.planpicker.datasource.PlanPickerRemoteDataSource
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import com.dortano.feature.postauthentication.persona.UpdateAndSetPersona
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.model.PersonaModel
import com.dortano.legacy.monolith.main.MainActivityDestinations
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The main screen's view model: the selected bottom tab, the persona shown on the user tab, and
 * the requests ([events]) that [MainNavigation] carries out; the plan picker's entry names the plans on offer
 * (the billing period the backend's plan picker opens on; none once the account has a plan). Destinations sent through
 * [MainNavigationDestinationEvents] (by the activity or other screens) are taken here.
 */
@HiltViewModel
class MainNavigationViewModel @Inject constructor(
    private val destinationEvents: MainNavigationDestinationEvents,
    private val personasDataSource: PersonasRemoteDataSource,
    private val updateAndSetPersona: UpdateAndSetPersona,
    private val planPickerDataSource: PlanPickerRemoteDataSource,
) : ViewModel() {

    private val mutableState = MutableStateFlow(MainNavigationState())
    val state: StateFlow<MainNavigationState> = mutableState.asStateFlow()

    private val persona = MutableStateFlow<PersonaModel?>(null)

    /**
     * The persona the app is used as (the one chosen in who's watching, else the account holder's), once loaded;
     * read anew each time the screen shows again, as a screen opened over it (e.g. edit profile) may have changed it.
     */
    val personas: Flow<PersonaModel> = persona.onSubscription {
        if (!firstLoad.isActive) { reload?.cancel(); reload = viewModelScope.launch { loadPersona() } }
    }.filterNotNull()

    private val eventChannel = Channel<MainEvents>(Channel.BUFFERED)
    val events: Flow<MainEvents> = eventChannel.receiveAsFlow()

    /** The bar over the bottom tabs shows while a tab other than home is selected. */
    val bottomTabsVisible: Flow<Boolean> = state.map { it.bottomTabsSelection != MainNavigationSection.HOME }

    /** Destinations sent to the main screen: it takes them ([takeDestination]) while started, so one left behind takes none. */
    val destinations: Flow<MainActivityDestinations> = destinationEvents.destination.filterNotNull()

    private val firstLoad = viewModelScope.launch { loadPersona() }

    init {
        viewModelScope.launch { loadPlanPickerOffer() }
    }

    /** The latest read after the first; a newer one takes its place, as its answer would be older. */
    private var reload: Job? = null

    fun tabSelected(section: MainNavigationSection) {
        mutableState.update {
            it.copy(bottomTabsSelection = section, backPressedEnabled = section != MainNavigationSection.HOME)
        }
    }

    /** A tab tapped again goes back to the start of its section. */
    fun tabReselected(section: MainNavigationSection) {
        when (section) {
            MainNavigationSection.HOME -> send(MainEvents.OpenHome(SOURCE_TAB_RESELECTED))
            MainNavigationSection.CHANNELS -> send(MainEvents.OpenChannels(SOURCE_TAB_RESELECTED))
            MainNavigationSection.SEARCH -> send(MainEvents.OpenSearch(SOURCE_TAB_RESELECTED))
            MainNavigationSection.DOWNLOADS -> Unit
        }
    }

    /** The plan picker's entry opens the plan picker on the plans it names. */
    fun onPlanPickerClicked() {
        when (state.value.downloadsTabsSelection) {
            PlanPickerSection.Monthly -> send(MainEvents.OpenPlanPickerMonthly(SOURCE_PLAN_PICKER_ENTRY))
            PlanPickerSection.Annual -> send(MainEvents.OpenPlanPickerAnnual(SOURCE_PLAN_PICKER_ENTRY))
            PlanPickerSection.None -> Unit
        }
    }

    fun onUserTabClicked() {
        persona.value?.let { send(MainEvents.PersonaSelected(it)) }
    }

    fun onScreenLoaded(section: MainNavigationSection) {
        Logger.debug(TAG) { "section $section loaded" }
    }

    /** Back from any other tab returns to home; on home the screen lets back go to the activity. */
    fun onBackPressed() {
        if (state.value.bottomTabsSelection != MainNavigationSection.HOME) tabSelected(MainNavigationSection.HOME)
    }

    fun takeDestination(destination: MainActivityDestinations) {
        destinationEvents.clear()
        when (destination) {
            MainActivityDestinations.Home -> openSection(MainNavigationSection.HOME, MainEvents.OpenHome(SOURCE_DESTINATION))
            MainActivityDestinations.Channels -> openSection(MainNavigationSection.CHANNELS, MainEvents.OpenChannels(SOURCE_DESTINATION))
            MainActivityDestinations.Search -> openSection(MainNavigationSection.SEARCH, MainEvents.OpenSearch(SOURCE_DESTINATION))
            MainActivityDestinations.Downloads -> tabSelected(MainNavigationSection.DOWNLOADS)
            MainActivityDestinations.MyAccountPlans -> send(MainEvents.OpenMyAccountPlans)
            MainActivityDestinations.MyAccountSettings -> send(MainEvents.OpenMyAccountSettings)
            MainActivityDestinations.PlanPickerMonthly -> send(MainEvents.OpenPlanPickerMonthly(SOURCE_DESTINATION))
            MainActivityDestinations.PlanPickerAnnual -> send(MainEvents.OpenPlanPickerAnnual(SOURCE_DESTINATION))
            MainActivityDestinations.AddOnPanel -> send(MainEvents.OpenAddOnPanel)
        }
    }

    private fun openSection(section: MainNavigationSection, event: MainEvents) {
        tabSelected(section)
        send(event)
    }

    private suspend fun loadPersona() {
        try {
            val personas = personasDataSource.fetch().personas
            // The chosen persona is kept with its fresh data from the backend (as UpdateAndSetPersonaWorker does).
            val current = updateAndSetPersona.refresh(personas)
            persona.value = (current ?: personas.firstOrNull { it.isAccountHolder } ?: personas.firstOrNull())?.let(PersonaModel::from)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "personas failed to load" }
        }
    }

    private suspend fun loadPlanPickerOffer() {
        val cards = try {
            planPickerDataSource.fetch(PlanPickerSection.None)
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "plans on offer failed to load" }
            return
        }
        val offered = cards.sections.firstOrNull { section -> section.cards.orEmpty().any { it.hasInitialFocus } }?.shortName
        val section = PlanPickerSection.entries.firstOrNull { it != PlanPickerSection.None && it.name == offered }
            ?.takeUnless { cards.additionalInfo.subscribed } ?: PlanPickerSection.None
        mutableState.update { it.copy(downloadsTabsSelection = section) }
    }

    private fun send(event: MainEvents) {
        eventChannel.trySend(event)
    }

    companion object {
        const val SOURCE_TAB_RESELECTED = "tab_reselected"
        const val SOURCE_DESTINATION = "destination"
        const val SOURCE_PLAN_PICKER_ENTRY = "plan_picker_entry"
        private const val TAG = "MainNavigationViewModel"
    }
}
