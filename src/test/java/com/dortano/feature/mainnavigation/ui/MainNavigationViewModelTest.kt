package com.dortano.feature.mainnavigation.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.models.MainNavigationSection
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.feature.planpicker.datasource.PlanPickerRemoteDataSource
import com.dortano.feature.postauthentication.persona.UpdateAndSetPersona
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.legacy.monolith.main.MainActivityDestinations
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class MainNavigationViewModelTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val destinations = MainNavigationDestinationEvents()

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    /** The view models made: their reads end before the backend stand-in stops. */
    private val viewModels = mutableListOf<MainNavigationViewModel>()

    @After
    fun tearDown() {
        viewModels.forEach { it.viewModelScope.cancel() }
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
    }

    private val personas = PersonasRemoteDataSource(BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create()))
    private val currentPersona = CurrentPersonaDataSource(context, BackendMoshi.create())

    private val plans = PlanPickerRemoteDataSource(BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create()))

    private fun viewModel() = MainNavigationViewModel(destinations, personas, UpdateAndSetPersona(currentPersona), plans).also { viewModels += it }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun MainNavigationViewModel.nextEvent(): MainEvents = runBlocking { withTimeout(1_000) { events.first() } }

    @Test
    fun backAwayFromHomeReturnsHomeAndOnlyThenLetsBackLeave() {
        val viewModel = viewModel()
        assertFalse(viewModel.state.value.backPressedEnabled)

        viewModel.tabSelected(MainNavigationSection.SEARCH)
        assertTrue(viewModel.state.value.backPressedEnabled)
        viewModel.onBackPressed()

        assertEquals(MainNavigationSection.HOME, viewModel.state.value.bottomTabsSelection)
        assertFalse(viewModel.state.value.backPressedEnabled)
    }

    @Test
    fun destinationsSentToTheMainScreenSelectTheirTabOrOpenTheirScreenOnce() {
        val viewModel = viewModel()
        // The main screen takes them while it is started.
        val shown = CoroutineScope(Dispatchers.Main).launch { viewModel.destinations.collect(viewModel::takeDestination) }

        destinations.send(MainActivityDestinations.Channels)
        idle()
        assertEquals(MainNavigationSection.CHANNELS, viewModel.state.value.bottomTabsSelection)
        assertEquals(MainEvents.OpenChannels(MainNavigationViewModel.SOURCE_DESTINATION), viewModel.nextEvent())
        assertNull(destinations.destination.value)

        destinations.send(MainActivityDestinations.PlanPickerAnnual)
        idle()
        assertEquals(MainEvents.OpenPlanPickerAnnual(MainNavigationViewModel.SOURCE_DESTINATION), viewModel.nextEvent())
        assertEquals(MainNavigationSection.CHANNELS, viewModel.state.value.bottomTabsSelection)

        viewModel.tabReselected(MainNavigationSection.CHANNELS)
        assertEquals(MainEvents.OpenChannels(MainNavigationViewModel.SOURCE_TAB_RESELECTED), viewModel.nextEvent())
        shown.cancel()
    }

    @Test
    fun theUserTabOpensTheCurrentPersonaElseTheSignedInAccountHolders() {
        server.signedInEmail = "ann@example.com"
        server.personas += PersonasHandler.Persona("Bo")
        // The persona loads from the backend; until it has, the user tab opens nothing.
        fun MainNavigationViewModel.userTabPersona() = ((1..1000).firstNotNullOfOrNull {
            idle()
            TimeUnit.MILLISECONDS.sleep(20)
            onUserTabClicked()
            runBlocking { withTimeoutOrNull(10) { events.first() } }
        } as MainEvents.PersonaSelected).persona

        val persona = viewModel().userTabPersona()
        assertEquals("ann", persona.displayName)
        assertTrue(persona.isAccountHolder)

        // Bo chosen in who's watching is the persona the user tab shows and opens.
        currentPersona.save(runBlocking { personas.fetch() }.personas.single { it.displayName == "Bo" }, isDefault = false)
        assertEquals("Bo", viewModel().userTabPersona().displayName)
    }

    /** Answers the next request late (with what the backend said when asked) once set. */
    @Volatile
    private var answerLate = false

    @Test
    fun aPersonaReadAnsweredLateLeavesThePersonaReadAfterItShown() {
        server.signedInEmail = "ann@example.com"
        currentPersona.save(runBlocking { personas.fetch() }.personas.single(), isDefault = true)
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request()).also { if (answerLate) { answerLate = false; TimeUnit.SECONDS.sleep(1) } }
        }.build()
        val viewModel = MainNavigationViewModel(destinations, PersonasRemoteDataSource(BackendApi(BackendSettings(context), client, BackendMoshi.create())), UpdateAndSetPersona(currentPersona), plans)
            .also { viewModels += it }
        var shown: String? = null
        fun show() = CoroutineScope(Dispatchers.Main).launch { viewModel.personas.collect { shown = it.displayName } }
        fun settle(millis: Int) = repeat(millis / 20) { idle(); TimeUnit.MILLISECONDS.sleep(20) }
        fun settleUntil(done: () -> Boolean) = repeat(500) { if (!done()) { idle(); TimeUnit.MILLISECONDS.sleep(20) } }
        show().also { settleUntil { shown == "ann" } }.cancel()
        assertEquals("ann", shown)

        // The screen shows again while the network is slow; the persona is renamed (edit profile) before that read
        // has answered, and the screen shows once more.
        answerLate = true
        show().also { settleUntil { !answerLate } }.cancel()
        server.holderName = "Annie"
        val screen = show()
        settle(1_500)

        assertEquals("Annie", shown)
        assertEquals("Annie", currentPersona.get()?.displayName)
        screen.cancel()
    }
}
