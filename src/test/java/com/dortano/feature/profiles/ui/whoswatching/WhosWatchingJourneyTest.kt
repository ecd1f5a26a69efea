package com.dortano.feature.profiles.ui.whoswatching

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.ui.model.AvatarItem
import com.dortano.core.network.BackendMoshi
import com.dortano.feature.useronboarding.UserOnboardingContentFragment
import com.dortano.feature.useronboarding.UserOnboardingIntroFragment
import com.dortano.feature.useronboarding.databinding.UserOnboardingContentFragmentBinding
import com.dortano.feature.useronboarding.databinding.UserOnboardingIntroFragmentBinding
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import databinding.WhosWatchingFragmentBinding
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class WhosWatchingJourneyTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private val context = RuntimeEnvironment.getApplication()

    /** Starts the app from the launcher intent, signed in on the backend stand-in. */
    private fun startSignedIn(): MainActivity {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
        return activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
    }

    /** Lets the main looper take the backend's answers until [done] (ten seconds at most). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            TimeUnit.MILLISECONDS.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun choosingAProfileMakesItTheCurrentPersonaAndGoesHomeAfterTheOnboardingItIsDue() {
        server.personas += PersonasHandler.Persona("Kim", onboardingEligible = true)
        val activity = startSignedIn()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        idleUntil { navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        if (navController.currentDestination?.id != R.id.profiles) navController.navigate(R.id.profiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }

        val fragment = navHost.childFragmentManager.primaryNavigationFragment as WhosWatchingFragment
        val carousel = WhosWatchingFragmentBinding.bind(fragment.requireView()).carousel
        idleUntil { carousel.findViewHolderAt(1) != null }
        // The first tap on Kim's avatar brings the card to the centre, the second chooses it (taps as a finger makes them).
        fun tapKim() {
            val avatar = carousel.findViewHolderAt(1)!!.itemView.requireViewById<android.view.View>(R.id.pw_button_container)
            val time = SystemClock.uptimeMillis()
            avatar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            avatar.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        tapKim()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tapKim()
        // Kim's onboarding is due: it shows over home, and skipping its titles goes on to home.
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is UserOnboardingIntroFragment }
        UserOnboardingIntroFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).continueButton.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is UserOnboardingContentFragment }
        UserOnboardingContentFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).segmentedActionButton!!.performClick()
        idleUntil { navController.currentDestination?.id == R.id.main }

        assertEquals(R.id.main, navController.currentDestination?.id)
        // The home the profiles were opened from does not stay behind the new one.
        assertEquals(null, navController.previousBackStackEntry?.destination?.id)
        assertEquals("Kim", CurrentPersonaDataSource(context, BackendMoshi.create()).get()?.displayName)

        // Who's watching opened again starts on Kim's card, the profile in use.
        navController.navigate(R.id.profiles)
        idleUntil { (navHost.childFragmentManager.primaryNavigationFragment as? WhosWatchingFragment)?.let { it !== fragment } == true }
        val again = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment as WhosWatchingFragment)[WhosWatchingViewModel::class.java]
        idleUntil { again.state.value != null }
        val shown = again.state.value!!
        assertEquals("Kim", (shown.items[shown.selectedPosition] as AvatarItem).persona.displayName)
        // The carousel shows it there too.
        fun shownName() = WhosWatchingFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).carousel
            .findViewHolderAt(shown.selectedPosition)?.itemView?.findViewById<TextView>(R.id.pw_profile_name)?.text?.toString()
        idleUntil { shownName() == "Kim" }
        assertEquals("Kim", shownName())
    }

    @Test
    fun backBeforeAnyProfileIsChosenReturnsToTheScreenItWasOpenedFrom() {
        val activity = startSignedIn()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil { navController.currentDestination?.id == R.id.main }
        navController.navigate(R.id.profiles)
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.main, navController.currentDestination?.id)
        assertEquals(false, activity.isFinishing)
    }
}
