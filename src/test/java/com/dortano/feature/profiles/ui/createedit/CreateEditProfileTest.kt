package com.dortano.feature.profiles.ui.createedit

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.createedit.name.NameEvent
import com.dortano.feature.profiles.ui.createedit.name.ProfilesNameFragment
import com.dortano.feature.profiles.ui.databinding.ProfilesNameFragmentBinding
import com.dortano.feature.profiles.ui.model.AvatarItem
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingFragment
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingViewModel
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import databinding.WhosWatchingFragmentBinding
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class CreateEditProfileTest {

    private val server = BackendStubServer().start()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
    }

    @After
    fun tearDown() = server.stop()

    /** Lets the main looper take the backend's answers until [done] (ten seconds at most). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            TimeUnit.MILLISECONDS.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Starts the app and opens who's watching, once its cards are laid out. */
    private fun openWhosWatching(): NavHostFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        idleUntil { navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        if (navController.currentDestination?.id != R.id.profiles) navController.navigate(R.id.profiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }
        idleUntil { carousel(navHost).findViewHolderAt(1) != null }
        return navHost
    }

    private fun carousel(navHost: NavHostFragment) =
        WhosWatchingFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).carousel

    /** The names who's watching lists once it shows [count] cards (the add-profile card included). */
    private fun listedNames(navHost: NavHostFragment, count: Int): List<String> {
        val viewModel = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment as WhosWatchingFragment)[WhosWatchingViewModel::class.java]
        idleUntil { viewModel.state.value?.items.orEmpty().size == count }
        return viewModel.state.value!!.items.filterIsInstance<AvatarItem>().map { it.persona.displayName }
    }

    @Test
    fun addingAProfileFromWhosWatchingCreatesItAndListsIt() {
        val navHost = openWhosWatching()
        val navController = navHost.navController
        val carousel = carousel(navHost)

        // The add-profile card follows the account holder's; the first click may only centre it.
        for (attempt in 1..2) {
            if (navController.currentDestination?.id == R.id.profilesName) break
            carousel.findViewHolderAt(1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        val nameScreen = navHost.childFragmentManager.primaryNavigationFragment as ProfilesNameFragment
        val binding = ProfilesNameFragmentBinding.bind(nameScreen.requireView())
        // The screen's root is passed over by a screen reader, its title and name field are not hidden.
        assertEquals(listOf(true, true), listOf(binding.lblTitle, binding.edtName).map { it.isImportantForAccessibility })
        binding.edtName.setText("Alex")
        binding.primaryButton!!.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }

        assertEquals(listOf("Alex"), server.personas.map { it.name })
        // The new profile is an adult's (not a kid's, which would show the kids' catalogue).
        assertEquals(listOf("Adult"), server.personas.map { it.type })
        assertEquals(listOf("viewer", "Alex"), listedNames(navHost, 3))
    }

    @Test
    fun aBlankNameIsNotSentAndARefusedNameComesBackAsTheBackendsError() {
        // Kim was created as Sam and renamed since.
        server.personas += PersonasHandler.Persona("Kim", key = "Sam")
        val moshi = BackendMoshi.create()
        val api = BackendApi(BackendSettings(context), OkHttpClient(), moshi)
        val viewModel = CreateEditViewModel(SavedStateHandle(), PersonasRemoteDataSource(api), moshi)
        val events = mutableListOf<NameEvent>()
        viewModel.events.observeForever { events += it }

        viewModel.updateName("   ")
        viewModel.onContinue()
        assertEquals(false, viewModel.loading.value)

        viewModel.updateName(" kim ")
        viewModel.onContinue()
        idleUntil { events.isNotEmpty() }

        assertEquals(listOf(NameEvent.Error("DUPLICATE_DISPLAY_NAME")), events)
        assertEquals(listOf("Kim"), server.personas.map { it.name })

        // A new Sam is another persona than Kim: it has an id of its own.
        viewModel.updateName("Sam")
        viewModel.onContinue()
        idleUntil { events.size == 2 }
        assertNotEquals(PersonasHandler.id("viewer@example.com", "Sam"), (events[1] as NameEvent.ProfileCreated).persona.id)
    }
}
