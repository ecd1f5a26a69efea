package com.dortano.feature.mainnavigation.ui

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.databinding.ProfilesEditProfileFragmentBinding
import com.dortano.feature.profiles.ui.edit.ProfilesEditProfileFragment
import com.dortano.feature.profiles.ui.edit.ProfilesEditProfileViewModel
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import databinding.WhosWatchingFragmentBinding
import java.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer

/** The user tab of the main screen: the persona's avatar, which opens who's watching (where it may be renamed). */
@RunWith(RobolectricTestRunner::class)
class MainFragmentUserTabTest {

    private val server = BackendStubServer().start()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private fun runUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun theUserTabOpensWhosWatchingAndShowsThePersonaRenamedThere() {
        server.signedInEmail = "viewer@example.com"
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        // The account holder is the chosen persona.
        val currentPersona = CurrentPersonaDataSource(context, BackendMoshi.create())
        val personas = PersonasRemoteDataSource(BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create()))
        currentPersona.save(runBlocking { personas.fetch() }.personas.single(), isDefault = true)
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        val tabs = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<ViewGroup>(R.id.view_bottom_tabs)
        val userTab = tabs.getChildAt(tabs.childCount - 1)
        // The tab shows the account holder once the personas are in.
        runUntil { userTab.contentDescription != null || (userTab as ViewGroup).getChildAt(0).contentDescription != null }
        // A round badge of its own size (not squeezed to its initial).
        assertTrue(userTab.width == userTab.height && userTab.height * 2 > tabs.height)

        userTab.performClick()
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }

        assertEquals(R.id.profiles, navHost.navController.currentDestination?.id)
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment)

        // Renamed in who's watching (long press: edit profile), the persona shows anew back home.
        val carousel = WhosWatchingFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).carousel
        runUntil { carousel.findViewHolderAt(0) != null }
        carousel.findViewHolderAt(0)!!.itemView.requireViewById<android.view.View>(R.id.pw_profile_container).performLongClick()
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesEditProfileFragment }
        val edit = ProfilesEditProfileFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        fun nameField() = edit.recycler.children.filterIsInstance<EditText>().firstOrNull()
        // The screen reads the persona again as it starts if its first read has ended: a rename waits for both.
        val editViewModel = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[ProfilesEditProfileViewModel::class.java]
        runUntil { nameField()?.text?.toString() == "viewer" && ReflectionHelpers.getField<Int>(editViewModel, "requests") == 0 }
        nameField()!!.setText("Walter")
        nameField()!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        runUntil { server.holderName == "Walter" }
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is MainFragment }
        val avatar = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<ViewGroup>(R.id.view_bottom_tabs)
            .let { it.getChildAt(it.childCount - 1) as ViewGroup }.getChildAt(0) as TextView
        runUntil { avatar.text == "W" }
        assertEquals("W", avatar.text)
        assertEquals("Walter", currentPersona.get()?.displayName)
    }

    @Test
    fun personasThatFailedToLoadAreReadAgainWhenTheMainScreenShowsAgain() {
        server.signedInEmail = "viewer@example.com"
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val personasHandler = handlers.getValue("/personas")
        handlers["/personas"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") }
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val controller = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val navHost = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { (navHost.childFragmentManager.primaryNavigationFragment as? MainFragment)?.isResumed == true }
        // The first read has failed (a read while it runs would start no other).
        val viewModel = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[MainNavigationViewModel::class.java]
        runUntil { !ReflectionHelpers.getField<Job>(viewModel, "firstLoad").isActive }
        val avatar = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<ViewGroup>(R.id.view_bottom_tabs)
            .let { it.getChildAt(it.childCount - 1) as ViewGroup }.getChildAt(0) as TextView
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", avatar.text.toString())

        // The backend answers again; the user leaves the app and comes back to it.
        handlers["/personas"] = personasHandler
        controller.pause().stop().start().resume()
        runUntil { avatar.text == "V" }
        assertEquals("V", avatar.text)
    }
}
