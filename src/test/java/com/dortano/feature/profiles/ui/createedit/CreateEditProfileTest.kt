package com.dortano.feature.profiles.ui.createedit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dortano.configs.AppSettingsConfigs
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.feature.profiles.ui.createedit.ageselector.ProfilesAgeSelectorFragment
import com.dortano.feature.profiles.ui.createedit.avatarselector.ProfilesAvatarSelectorFragment
import com.dortano.feature.profiles.ui.createedit.datacapture.birth.ProfilesDataCaptureBirthFragment
import com.dortano.feature.profiles.ui.createedit.datacapture.zip.ProfilesDataCaptureZipFragment
import com.dortano.feature.profiles.ui.createedit.datacapture.zip.ZipEvent
import com.dortano.feature.profiles.ui.createedit.datacapture.zip.ZipState
import com.dortano.feature.profiles.ui.createedit.name.NameEvent
import com.dortano.feature.profiles.ui.createedit.name.ProfilesNameFragment
import com.dortano.feature.profiles.ui.databinding.ProfilesAgeSelectorFragmentBinding
import com.dortano.feature.profiles.ui.databinding.ProfilesAvatarSelectorFragmentBinding
import com.dortano.feature.profiles.ui.databinding.ProfilesDataCaptureBirthFragmentBinding
import com.dortano.feature.profiles.ui.databinding.ProfilesDataCaptureZipFragmentBinding
import com.dortano.feature.profiles.ui.databinding.ProfilesNameFragmentBinding
import com.dortano.feature.profiles.ui.model.AvatarItem
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingFragment
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingViewModel
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import com.selnelix.databinding.ProfilesDataCaptureGenderFragmentBinding
import com.selnelix.profiles.createedit.datacapture.gender.ProfilesDataCaptureGenderFragment
import databinding.WhosWatchingFragmentBinding
import java.time.Duration
import java.time.Year
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStubServer
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class CreateEditProfileTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
    }

    @After
    fun tearDown() {
        activities.endAll()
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

    /** Starts the app and opens who's watching, once its cards are laid out. */
    private fun openWhosWatching(): NavHostFragment {
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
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

    /** The names and avatar colours who's watching lists once it shows [count] cards (the add-profile card included). */
    private fun listedNames(navHost: NavHostFragment, count: Int): List<Pair<String, String?>> {
        val viewModel = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment as WhosWatchingFragment)[WhosWatchingViewModel::class.java]
        idleUntil { viewModel.state.value?.items.orEmpty().size == count }
        return viewModel.state.value!!.items.filterIsInstance<AvatarItem>().map { it.persona.displayName to it.persona.avatarColor }
    }

    /** Taps [view] as a finger does, at its centre, which the screen must show. */
    private fun tap(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        assertTrue("${view.id} at ${at[1]}..${at[1] + view.height}", at[1] + view.height <= view.rootView.height)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The current screen of [navHost] once it is a [T] (ten seconds at most). */
    private inline fun <reified T> screen(navHost: NavHostFragment): T {
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is T }
        return navHost.childFragmentManager.primaryNavigationFragment as T
    }

    /** Clicks the row of [list] that shows [text], once the list shows it. */
    private fun clickRow(list: RecyclerView, text: String) {
        idleUntil { list.adapter?.itemCount ?: 0 > 0 }
        // A row below the list's end shows once the list is scrolled to it.
        for (step in 0 until list.adapter!!.itemCount) {
            if (list.children.any { (it as TextView).text.toString() == text }) break
            list.scrollToPosition(step)
            shadowOf(Looper.getMainLooper()).idle()
        }
        idleUntil { list.children.any { (it as TextView).text.toString() == text } }
        val row = list.children.firstOrNull { (it as TextView).text.toString() == text }
            ?: throw AssertionError("no row $text in ${list.width}x${list.height}: ${list.adapter?.itemCount} items, ${list.children.map { (it as TextView).text }.toList()}")
        row.performClick()
    }

    /** The name screen of a new profile, opened from who's watching's add-profile card. */
    private fun openNameScreen(navHost: NavHostFragment): ProfilesNameFragmentBinding {
        // The add-profile card follows the account holder's; the first click may only centre it.
        for (attempt in 1..2) {
            if (navHost.navController.currentDestination?.id == R.id.profilesName) break
            carousel(navHost).findViewHolderAt(1)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        }
        return ProfilesNameFragmentBinding.bind(screen<ProfilesNameFragment>(navHost).requireView())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun addingAProfileFromWhosWatchingTakesItThroughItsStepsAndCreatesItWithTheirChoices() {
        val navHost = openWhosWatching()
        val navController = navHost.navController
        var binding = openNameScreen(navHost)
        // The screen's root is passed over by a screen reader, its title and name field are not hidden.
        assertEquals(listOf(true, true), listOf(binding.lblTitle, binding.edtName).map { it.isImportantForAccessibility })

        // Its avatar: Green, which the name screen shows then (avatar and background).
        binding.avatar.performClick()
        val selector = ProfilesAvatarSelectorFragmentBinding.bind(screen<ProfilesAvatarSelectorFragment>(navHost).requireView())
        idleUntil { selector.carousel.findViewHolderAt(1) != null }
        selector.carousel.findViewHolderAt(1)!!.itemView.requireViewById<View>(R.id.avatar_click_container).performClick()
        idleUntil { ViewModelProvider(screen<ProfilesAvatarSelectorFragment>(navHost))[CreateEditViewModel::class.java].avatarSelectorState.value?.selectedAvatarPosition == 1 }
        selector.btnAction.performClick()
        binding = ProfilesNameFragmentBinding.bind(screen<ProfilesNameFragment>(navHost).requireView())
        fun colors(view: View) = (view.background as GradientDrawable).colors!!.toList()
        val green = listOf(Color.parseColor("#106C00"), Color.parseColor("#36F34C"))
        assertEquals(green, colors(binding.avatar.requireViewById(R.id.avatar_root)))
        assertEquals(Color.parseColor("#36F34C"), colors(binding.viewBackground)[0])
        binding.edtName.setText("Robin")
        binding.primaryButton!!.performClick()

        // Its type, tapped on the phone's screen: the button shows once one is chosen; a kid's profile is not one.
        val age = ProfilesAgeSelectorFragmentBinding.bind(screen<ProfilesAgeSelectorFragment>(navHost).requireView())
        assertEquals(false, age.primaryButton!!.isVisible)
        assertEquals(green, colors(age.avatar.requireViewById(R.id.avatar_root)))
        tap(age.yesNo.containerNo)
        assertEquals(true to true, age.primaryButton.isVisible to age.yesNo.containerNo.isSelected)
        tap(age.primaryButton)

        // Its year of birth, among the years the backend's settings allow (the youngest first).
        val birth = ProfilesDataCaptureBirthFragmentBinding.bind(screen<ProfilesDataCaptureBirthFragment>(navHost).requireView())
        val year = (Year.now().value - server.minAllowedAge).toString()
        clickRow(birth.rvBirthYears, year)
        birth.btnContinue!!.performClick()

        // Its gender, among the backend's.
        val gender = ProfilesDataCaptureGenderFragmentBinding.bind(screen<ProfilesDataCaptureGenderFragment>(navHost).requireView())
        clickRow(gender.recyclerView, "Prefer not to say")
        gender.btnContinue!!.performClick()

        // Its zip code: the last step creates it.
        val zip = ProfilesDataCaptureZipFragmentBinding.bind(screen<ProfilesDataCaptureZipFragment>(navHost).requireView())
        zip.viewDigitInput.setText("10001")
        zip.btnContinue!!.performClick()
        screen<WhosWatchingFragment>(navHost)

        assertEquals(listOf("Robin"), server.personas.map { it.name })
        // The new profile is an adult's (not a kid's, which would show the kids' catalogue).
        assertEquals(listOf("Adult"), server.personas.map { it.type })
        assertEquals(listOf(PersonasHandler.DataCapture(year, "undisclosed", "10001")), server.personas.map { it.dataCapture })
        assertEquals(listOf("viewer" to null, "Robin" to "#36F34C"), listedNames(navHost, 3))
        // The carousel shows it too.
        fun shown() = carousel(navHost).findViewHolderAt(1)?.itemView?.findViewById<TextView>(R.id.pw_profile_name)?.text?.toString()
        idleUntil { shown() == "Robin" }
        assertEquals("Robin", shown())
        // The journey's screens are gone: back leaves who's watching.
        assertEquals(false, navController.currentBackStack.value.any { it.destination.id == R.id.profilesName })
    }

    @Test
    fun theNameScreensAvatarOpensTheAvatarSelectorWhichGoesBackToIt() {
        val navHost = openWhosWatching()
        openNameScreen(navHost).avatar.performClick()

        val selector = ProfilesAvatarSelectorFragmentBinding.bind(screen<ProfilesAvatarSelectorFragment>(navHost).requireView())
        // A new profile's selector goes on with the avatar chosen, once the backend's avatars show.
        idleUntil { selector.btnAction.text.toString() == "Continue" }
        assertEquals(true, selector.btnAction.isVisible)
        selector.btnAction.performClick()
        screen<ProfilesNameFragment>(navHost)
    }

    @Test
    fun aProfileIsCreatedOnlyWithANameAndAValidZipCodeAndARefusalComesBackAsTheBackendsError() {
        // Kim was created as Sam and renamed since.
        server.personas += PersonasHandler.Persona("Kim", key = "Sam")
        val moshi = BackendMoshi.create()
        val api = BackendApi(BackendSettings(context), OkHttpClient(), moshi)
        val viewModel = CreateEditViewModel(SavedStateHandle(), PersonasRemoteDataSource(api), moshi, AppSettingsConfigs())
        val events = mutableListOf<NameEvent>()
        viewModel.events.observeForever { events += it }
        val zipEvents = mutableListOf<ZipEvent>()
        viewModel.zipEvents.observeForever { zipEvents += it }

        viewModel.updateName("   ")
        viewModel.onContinue()
        assertEquals(emptyList<NameEvent>(), events)

        // A name the account has (regardless of case) goes on, and is refused when the profile is created.
        viewModel.updateName(" kim ")
        viewModel.onContinue()
        assertEquals(true, (events.single() as NameEvent.ProfileCreated).isNewProfile)
        viewModel.onZipChanged("1000")
        assertEquals(false to ZipState.Action.Skip, viewModel.zipState.value!!.isValid to viewModel.zipState.value!!.action)
        viewModel.onZipContinueClicked()
        assertEquals(false, viewModel.loading.value)
        viewModel.onZipChanged("10001")
        assertEquals(true to ZipState.Action.Done, viewModel.zipState.value!!.isValid to viewModel.zipState.value!!.action)
        viewModel.onZipContinueClicked()
        idleUntil { zipEvents.isNotEmpty() }
        assertEquals(listOf(ZipEvent.Dismissed("DUPLICATE_DISPLAY_NAME")), zipEvents)
        assertEquals(listOf("Kim"), server.personas.map { it.name })

        // A new Sam is another persona than Kim: it has an id of its own.
        viewModel.updateName("Sam")
        viewModel.onContinue()
        viewModel.onZipContinueClicked()
        idleUntil { zipEvents.size == 2 }
        val created = (zipEvents[1] as ZipEvent.Completed).profile
        assertNotEquals(PersonasHandler.id("viewer@example.com", "Sam"), created.id)
        assertEquals(PersonasHandler.DataCapture(null, null, "10001"), server.personas.last().dataCapture)
    }
}
