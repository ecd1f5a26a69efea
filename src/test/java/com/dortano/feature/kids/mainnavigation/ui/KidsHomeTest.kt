package com.dortano.feature.kids.mainnavigation.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.browse.ui.screens.kidsbrowse.KidsBrowseFragment
import com.dortano.feature.browse.ui.screens.kidsbrowse.KidsBrowseViewModel
import com.dortano.feature.channels.ui.ChannelsFragment
import com.dortano.feature.channels.ui.R as ChannelsR
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.feature.postauthentication.persona.UpdateAndSetPersona
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingFragment
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.dortano.legacy.monolith.pdp.PdpActivity
import com.fenrario.dortano.util.StartedActivities
import com.selnelix.domain.pdp.PdpType
import com.selnelix.domain.pdp.entity.ItemBasicDetails
import com.fenrario.dortano.R
import databinding.WhosWatchingFragmentBinding
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
class KidsHomeTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()

    /** Where a test collects a view model's flows as its screen would. */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun tearDown() {
        activities.endAll()
        scope.cancel()
        server.stop()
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
    fun pickingAKidPersonaOpensTheKidsHomeWithItsPageInTheKidsLanguageWhoseTilesOpenTheirDetailsAndChannelsTabShowsTheGuide() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
        server.personas += PersonasHandler.Persona("Kim", type = "Kid", displayLanguage = "de")
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        idleUntil { navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        if (navController.currentDestination?.id != R.id.profiles) navController.navigate(R.id.profiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }

        val whosWatching = navHost.childFragmentManager.primaryNavigationFragment as WhosWatchingFragment
        val carousel = WhosWatchingFragmentBinding.bind(whosWatching.requireView()).carousel
        idleUntil { carousel.findViewHolderAt(1) != null }
        // The first click brings Kim's card to the centre, the second chooses it.
        carousel.findViewHolderAt(1)!!.itemView.requireViewById<View>(R.id.pw_profile_container).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        carousel.findViewHolderAt(1)!!.itemView.requireViewById<View>(R.id.pw_profile_container).performClick()
        idleUntil { navController.currentDestination?.id == R.id.kidsMain }

        assertEquals(R.id.kidsMain, navController.currentDestination?.id)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is KidsMainFragment }
        val kidsMain = navHost.childFragmentManager.primaryNavigationFragment as KidsMainFragment
        idleUntil { kidsMain.childFragmentManager.findFragmentByTag("HOME") is KidsBrowseFragment }
        val home = kidsMain.childFragmentManager.findFragmentByTag("HOME") as KidsBrowseFragment
        val page = ViewModelProvider(home)[KidsBrowseViewModel::class.java].state
        idleUntil { !page.value.loading }
        // The bootstrap menu's default page as Kim (German) gets it, with the catalogue's rails.
        assertEquals("Startseite", page.value.title)
        assertEquals(listOf("Movies", "Series"), page.value.rails.map { it.title })

        // A tile tapped on the drawn page opens its details page.
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        val nodes = ((home.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        nodes.first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.map(AnnotatedString::text) == listOf("Night Shift") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val started = mutableListOf<Intent>()
        idleUntil { generateSequence { shadowOf(activity).nextStartedActivity }.forEach(started::add); started.any { it.component != null } }
        val details = started.single { it.component != null }
        assertEquals(PdpActivity::class.java.name, details.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("/series/night-shift", (details.getSerializableExtra("basicDetails") as ItemBasicDetails).itemEndpoint)
        @Suppress("DEPRECATION")
        assertEquals(PdpType.Series, details.getSerializableExtra("pdpType"))

        // The channels tab shows the backend's channel guide, its first channel selected.
        kidsMain.requireView().requireViewById<View>(R.id.main_tab_channels).performClick()
        idleUntil { (kidsMain.childFragmentManager.findFragmentByTag("CHANNELS") as? ChannelsFragment)?.isResumed == true }
        val channels = kidsMain.childFragmentManager.findFragmentByTag("CHANNELS")!!.requireView()
        idleUntil { channels.requireViewById<TextView>(ChannelsR.id.selected_channel_name).text.isNotEmpty() }
        assertEquals("News 24", channels.requireViewById<TextView>(ChannelsR.id.selected_channel_name).text.toString())

        // With a screen opened within it, the channels tab tapped again goes back to its start.
        val tab = kidsMain.childFragmentManager.findFragmentByTag("CHANNELS")!!.childFragmentManager
        tab.beginTransaction().add(Fragment(), "opened").addToBackStack(null).commit()
        idleUntil { tab.backStackEntryCount == 1 }
        kidsMain.requireView().requireViewById<View>(R.id.main_tab_channels).performClick()
        idleUntil { tab.backStackEntryCount == 0 }
        assertEquals(0, tab.backStackEntryCount)
    }

    /** The kid persona Kim, kept as chosen when the app ran before; its reads go through [client]. */
    private fun keepKidKim(client: OkHttpClient = OkHttpClient()): Pair<CurrentPersonaDataSource, PersonasRemoteDataSource> {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.signedInEmail = "viewer@example.com"
        server.personas += PersonasHandler.Persona("Kim", type = "Kid")
        val currentPersona = CurrentPersonaDataSource(context, BackendMoshi.create())
        val personas = PersonasRemoteDataSource(BackendApi(BackendSettings(context), client, BackendMoshi.create()))
        currentPersona.save(runBlocking { personas.fetch() }.personas.last(), isDefault = false)
        return currentPersona to personas
    }

    @Test
    fun aKidPersonaKeptFromBeforeOpensTheKidsHomeAtTheNextStartWithItsNameFromTheBackendOnALinksTab() {
        val context = RuntimeEnvironment.getApplication()
        // Kim was chosen when the app ran before, and was renamed Lou since (e.g. on another device).
        val (currentPersona) = keepKidKim()
        server.personas[0] = PersonasHandler.Persona("Lou", type = "Kid", key = "Kim")

        // The app is started by a link to the channels tab.
        val activity = activities.build(MainActivity::class.java, MainActivity.createIntent(context, destination = MainActivityDestinations.Channels)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id.let { it == R.id.main || it == R.id.kidsMain } }
        assertEquals(R.id.kidsMain, navHost.navController.currentDestination?.id)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is KidsMainFragment }
        val tabs = navHost.childFragmentManager.primaryNavigationFragment!!.requireView().requireViewById<ViewGroup>(R.id.view_bottom_tabs)
        val avatar = (tabs.getChildAt(tabs.childCount - 1) as ViewGroup).getChildAt(0) as TextView
        idleUntil { avatar.text == "L" }
        assertEquals("L", avatar.text)
        assertEquals("Lou", currentPersona.get()?.displayName)
        val kidsMain = navHost.childFragmentManager.primaryNavigationFragment!!
        idleUntil { (kidsMain.childFragmentManager.findFragmentByTag("CHANNELS") as? ChannelsFragment)?.isResumed == true }
        assertEquals(true, kidsMain.childFragmentManager.findFragmentByTag("CHANNELS")?.isResumed)

        // Back on the channels tab returns to the home tab.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { kidsMain.childFragmentManager.findFragmentByTag("HOME")?.isVisible == true }
        assertEquals(listOf("HOME"), kidsMain.childFragmentManager.fragments.filter { it.isVisible }.map { it.tag })
    }

    /** Answers the next request late (with what the backend said when asked) once set. */
    @Volatile
    private var answerLate = false

    @Test
    fun aPersonaReadAnsweredLateLeavesTheKidPersonaReadAfterItShown() {
        val (currentPersona, personas) = keepKidKim(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request()).also { if (answerLate) { answerLate = false; TimeUnit.SECONDS.sleep(1) } }
        }.build())
        val viewModel = KidsMainViewModel(MainNavigationDestinationEvents(), currentPersona, personas, UpdateAndSetPersona(currentPersona))
        var shown: String? = null
        fun show() = scope.launch { viewModel.persona().collect { shown = it.displayName } }
        fun settle(millis: Long) = System.currentTimeMillis().let { start -> idleUntil { System.currentTimeMillis() - start > millis } }

        // The kids' home shows while the network is slow; Kim is renamed Lou before that read has answered, and the
        // home shows again.
        answerLate = true
        show().also { idleUntil { !answerLate } }.cancel()
        server.personas[0] = PersonasHandler.Persona("Lou", type = "Kid", key = "Kim")
        val screen = show()
        settle(1_500)

        assertEquals("Lou", shown)
        assertEquals("Lou", currentPersona.get()?.displayName)
        screen.cancel()
    }
}
