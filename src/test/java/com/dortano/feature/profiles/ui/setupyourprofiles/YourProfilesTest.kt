package com.dortano.feature.profiles.ui.setupyourprofiles

import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.ui.edit.ProfilesEditProfileFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import databinding.YourProfilesFragmentBinding
import java.time.Duration
import java.util.concurrent.TimeUnit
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
class YourProfilesTest {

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

    @Test
    fun aProfileOfSetUpYourProfilesOpensItsEditScreen() {
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        navHost.navController.navigate(R.id.yourProfiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is YourProfilesFragment }
        val carousel = YourProfilesFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).carousel
        // The account's profiles, then the channels card.
        idleUntil { carousel.findViewHolderAt(2) != null }
        assertEquals(true, carousel.findViewHolderAt(2) is channels.ChannelsPlugin.Holder)

        for (attempt in 1..2) {
            if (navHost.childFragmentManager.primaryNavigationFragment is ProfilesEditProfileFragment) break
            (carousel.findViewHolderAt(1) as PersonaPlugin.Holder).container.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesEditProfileFragment }
        assertEquals(PersonasHandler.id("viewer@example.com", "Kim"), navHost.navController.currentBackStackEntry?.arguments?.getString("profileId"))
    }
}
