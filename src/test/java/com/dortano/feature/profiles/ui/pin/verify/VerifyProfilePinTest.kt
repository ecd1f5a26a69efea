package com.dortano.feature.profiles.ui.pin.verify

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.pin.verify.VerifyProfilePinDigitState.Empty
import com.dortano.feature.profiles.ui.pin.verify.VerifyProfilePinDigitState.Entered
import com.dortano.feature.profiles.ui.pin.verify.VerifyProfilePinDigitState.Highlighted
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import databinding.VerifyProfilePinFragmentBinding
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
class VerifyProfilePinTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
        server.personas += PersonasHandler.Persona("Kim", type = "Kid", pin = "1234")
    }

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper take the backend's answers until [done] (twenty seconds at most). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..400) {
            if (done()) break
            TimeUnit.MILLISECONDS.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** On who's watching: the first click brings Kim's card to the centre, the second chooses it (her PIN screen opens). */
    private fun chooseKim(navHost: NavHostFragment) {
        val carousel = WhosWatchingFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).carousel
        idleUntil { carousel.findViewHolderAt(1) != null }
        carousel.findViewHolderAt(1)!!.itemView.requireViewById<android.view.View>(R.id.pw_profile_container).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        carousel.findViewHolderAt(1)!!.itemView.requireViewById<android.view.View>(R.id.pw_profile_container).performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is VerifyProfilePinFragment }
    }

    @Test
    fun choosingAProfileWithAPinAsksForItAndGoesHomeOnlyWithTheRightOne() {
        val controller = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        var navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        idleUntil { navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        if (navController.currentDestination?.id != R.id.profiles) navController.navigate(R.id.profiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }
        chooseKim(navHost)
        val pinScreen = VerifyProfilePinFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        val keys = listOf(pinScreen.digit00, pinScreen.digit01, pinScreen.digit02, pinScreen.digit03, pinScreen.digit04)
        // The descriptions are the bootstrap's labels, the link's with its LINK filled in.
        assertEquals("PIN digit", pinScreen.txtPinEntry0.contentDescription)
        assertEquals("Manage your PIN at ${pinScreen.linkText.text}", pinScreen.linkText.contentDescription)

        "1111".forEach { keys[it.digitToInt()].performClick() }
        // The wrong PIN shakes (600 ms) and is cleared; the screen stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { pinScreen.txtPinEntry1.text.isEmpty() }
        assertEquals(R.id.verifyProfilePin, navController.currentDestination?.id)

        // The right PIN, and the screen made anew (e.g. a configuration change) while the backend
        // checks it: Kim, a kid, goes to the kids' home.
        server.latencyMillis = 3000
        "1234".forEach { keys[it.digitToInt()].performClick() }
        controller.recreate()
        navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Its answer closes the PIN screen; who's watching then goes on at full speed.
        idleUntil { navHost.navController.currentDestination?.id != R.id.verifyProfilePin }
        server.latencyMillis = 0
        idleUntil { navHost.navController.currentDestination?.id == R.id.kidsMain }

        assertEquals(R.id.kidsMain, navHost.navController.currentDestination?.id)
        assertEquals("Kim", CurrentPersonaDataSource(context, BackendMoshi.create()).get()?.displayName)
    }

    @Test
    fun theRightPinEnteredAfterTheAppWasKilledOnThePinScreenChoosesTheProfile() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val controller = activities.build(MainActivity::class.java, intent).setup()
        var navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id == R.id.main }
        navHost.navController.navigate(R.id.profiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }
        chooseKim(navHost)

        // The system kills the app on the PIN screen and restores it from its saved state.
        val saved = Bundle()
        controller.saveInstanceState(saved).pause().stop().destroy()
        navHost = activities.build(MainActivity::class.java, intent).setup(saved).get()
            .supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val pinScreen = VerifyProfilePinFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        val keys = listOf(pinScreen.digit01, pinScreen.digit02, pinScreen.digit03, pinScreen.digit04)
        keys.forEach { it.performClick() }
        idleUntil { navHost.navController.currentDestination?.id == R.id.kidsMain }

        assertEquals(R.id.kidsMain, navHost.navController.currentDestination?.id)
        assertEquals("Kim", CurrentPersonaDataSource(context, BackendMoshi.create()).get()?.displayName)
    }

    @Test
    fun digitsFillInOrderAndOnlyDigitsCount() {
        val moshi = BackendMoshi.create()
        val api = BackendApi(BackendSettings(context), OkHttpClient(), moshi)
        val viewModel = VerifyProfilePinViewModel(
            SavedStateHandle(mapOf(VerifyProfilePinArgs.ARG_PERSONA_ID to "any")),
            PersonasRemoteDataSource(api),
        )
        assertEquals(listOf(Highlighted, Empty, Empty, Empty), viewModel.digits.value)

        viewModel.inputDigit("7")
        viewModel.inputDigit("x")
        viewModel.inputDigit("42")
        viewModel.inputDigit("8")
        assertEquals(listOf(Entered, Entered, Highlighted, Empty), viewModel.digits.value)

        viewModel.deleteDigit()
        assertEquals(listOf(Entered, Highlighted, Empty, Empty), viewModel.digits.value)
    }
}
