package com.dortano.feature.profiles.ui.createedit.delete

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.createedit.name.ProfilesNameFragment
import com.dortano.feature.profiles.ui.databinding.ProfilesDeleteProfileFragmentBinding
import com.dortano.feature.profiles.ui.model.AvatarItem
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingFragment
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingViewModel
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import databinding.WhosWatchingFragmentBinding
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class DeleteProfileTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
        server.personas += PersonasHandler.Persona("Kim")
    }

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            TimeUnit.MILLISECONDS.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Starts the app, opens Kim's name screen and asks there for the delete. */
    private fun openDeleteScreen(): Pair<NavHostFragment, ProfilesDeleteProfileFragmentBinding> {
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        idleUntil { navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        if (navController.currentDestination?.id != R.id.profiles) navController.navigate(R.id.profiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }
        idleUntil { carousel(navHost).findViewHolderAt(1) != null }
        // Who's watching's edit opens the edit screen now; the name screen edits Kim when opened with Kim's id.
        navController.navigate(R.id.profiles_create_edit_graph, bundleOf("profileId" to PersonasHandler.id("viewer@example.com", "Kim")))
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesNameFragment }
        val nameScreen = navHost.childFragmentManager.primaryNavigationFragment as ProfilesNameFragment
        nameScreen.navigation.navigateToDeleteConfirm(nameScreen.navArgs.profileId(), nameScreen.navArgs.mode())
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesDeleteProfileFragment }
        val deleteScreen = navHost.childFragmentManager.primaryNavigationFragment as ProfilesDeleteProfileFragment
        val viewModel = ViewModelProvider(deleteScreen)[ProfilesDeleteProfileViewModel::class.java]
        idleUntil { viewModel.state.value != null }
        assertEquals("Kim", viewModel.state.value!!.profile.displayName)
        return navHost to ProfilesDeleteProfileFragmentBinding.bind(deleteScreen.requireView())
    }

    private fun carousel(navHost: NavHostFragment) =
        WhosWatchingFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).carousel

    private fun listedNames(navHost: NavHostFragment, count: Int): List<String> {
        val viewModel = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment as WhosWatchingFragment)[WhosWatchingViewModel::class.java]
        idleUntil { viewModel.state.value?.items.orEmpty().size == count }
        return viewModel.state.value!!.items.filterIsInstance<AvatarItem>().map { it.persona.displayName }
    }

    @Test
    fun confirmingTheDeleteRemovesThePersonaAndGoesBackToWhosWatching() {
        val (navHost, binding) = openDeleteScreen()

        binding.buttons.confirmButton.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }

        assertEquals(emptyList<PersonasHandler.Persona>(), server.personas)
        assertEquals(listOf("viewer"), listedNames(navHost, 2))
        // The carousel shows it too: Kim's card is gone.
        fun shown() = (0..1).mapNotNull { carousel(navHost).findViewHolderAt(it)?.itemView?.findViewById<TextView>(R.id.pw_profile_name)?.text?.toString() }
        idleUntil { shown() == listOf("viewer") }
        assertEquals(listOf("viewer"), shown())
    }

    @Test
    fun answeringNoGoesBackToTheNameScreenAndKeepsThePersona() {
        val (navHost, binding) = openDeleteScreen()

        binding.buttons.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.profilesName, navHost.navController.currentDestination?.id)
        assertEquals(listOf("Kim"), server.personas.map { it.name })
    }

    @Test
    fun aDeleteTheBackendRefusesLeavesTheScreenAndTheProfiles() {
        val api = BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create())
        val holderId = PersonasHandler.id("viewer@example.com", "viewer")
        val viewModel = ProfilesDeleteProfileViewModel(SavedStateHandle(mapOf("profileId" to holderId)), PersonasRemoteDataSource(api))
        val events = mutableListOf<ProfilesDeleteProfileEvent>()
        viewModel.events.observeForever { events += it }
        idleUntil { viewModel.state.value != null }

        viewModel.confirm()
        repeat(10) {
            TimeUnit.MILLISECONDS.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }

        assertEquals(emptyList<ProfilesDeleteProfileEvent>(), events)
        assertEquals(listOf("Kim"), server.personas.map { it.name })
    }

    @Test
    fun openingWithTheBackendUnreachableClosesTheScreen() {
        val api = BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create())
        server.stop()
        val viewModel = ProfilesDeleteProfileViewModel(SavedStateHandle(mapOf("profileId" to PersonasHandler.id("viewer@example.com", "Kim"))), PersonasRemoteDataSource(api))
        val events = mutableListOf<ProfilesDeleteProfileEvent>()
        viewModel.events.observeForever { events += it }
        idleUntil { events.isNotEmpty() }

        assertEquals(listOf(ProfilesDeleteProfileEvent.Close), events)
    }
}
