package com.dortano.feature.profiles.ui.edit

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.ui.ProfileAvatarView
import com.dortano.feature.profiles.ui.createedit.CreateEditViewModel
import com.dortano.feature.profiles.ui.createedit.avatarselector.ProfilesAvatarSelectorFragment
import com.dortano.feature.profiles.ui.createedit.datacapture.zip.ProfilesDataCaptureZipFragment
import com.dortano.feature.profiles.ui.databinding.ProfilesAvatarSelectorFragmentBinding
import com.dortano.feature.profiles.ui.databinding.ProfilesDataCaptureZipFragmentBinding
import com.dortano.feature.profiles.ui.databinding.ProfilesEditProfileFragmentBinding
import com.dortano.feature.profiles.ui.model.AvatarItem
import com.dortano.feature.profiles.ui.model.AvatarModel
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingFragment
import com.dortano.feature.profiles.ui.whoswatching.WhosWatchingViewModel
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import databinding.WhosWatchingFragmentBinding
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer
import stubs.backend.changeAnswers
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private val server = BackendStubServer().start()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
        server.personas += PersonasHandler.Persona("Kim")
        server.personas += PersonasHandler.Persona("Sam")
    }

    private val activities = StartedActivities()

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

    private lateinit var controller: ActivityController<MainActivity>

    /** Starts the app, opens who's watching and long-presses Kim's card (after [beforeEdit]): the edit screen opens. */
    private fun openEditOfKim(beforeEdit: () -> Unit = {}): Pair<NavHostFragment, ProfilesEditProfileFragmentBinding> {
        controller = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val activity = controller.get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        idleUntil { navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        if (navController.currentDestination?.id != R.id.profiles) navController.navigate(R.id.profiles)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }
        idleUntil { carousel(navHost).findViewHolderAt(1) != null }
        beforeEdit()
        carousel(navHost).findViewHolderAt(1)!!.itemView.requireViewById<View>(R.id.pw_profile_container).performLongClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesEditProfileFragment }
        val editScreen = navHost.childFragmentManager.primaryNavigationFragment!!
        val binding = ProfilesEditProfileFragmentBinding.bind(editScreen.requireView())
        // A read that failed before the screen started is made again as it starts: both have ended.
        val viewModel = ViewModelProvider(editScreen)[ProfilesEditProfileViewModel::class.java]
        idleUntil {
            (nameField(binding)?.text?.toString() == "Kim" || ShadowToast.getTextOfLatestToast() != null) &&
                ReflectionHelpers.getField<Int>(viewModel, "requests") == 0
        }
        return navHost to binding
    }

    private fun carousel(navHost: NavHostFragment) =
        WhosWatchingFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView()).carousel

    private fun lines(binding: ProfilesEditProfileFragmentBinding): List<View> = binding.recycler.children.toList()

    private fun nameField(binding: ProfilesEditProfileFragmentBinding): EditText? =
        lines(binding).filterIsInstance<EditText>().firstOrNull()

    @Test
    fun editingAProfileFromWhosWatchingShowsItAndRenamesItOnTheBackend() {
        val (navHost, binding) = openEditOfKim()
        val texts = lines(binding).filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals("Kim", texts.first())
        assertTrue(texts.any { it.endsWith(": en") })

        val field = nameField(binding)!!
        field.setText("Kimberly")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil { server.personas.first().name == "Kimberly" }
        assertEquals(listOf("Kimberly", "Sam"), server.personas.map { it.name })

        navHost.requireActivity().onBackPressedDispatcher.onBackPressed()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }
        val whosWatching = navHost.childFragmentManager.primaryNavigationFragment as WhosWatchingFragment
        val viewModel = ViewModelProvider(whosWatching)[WhosWatchingViewModel::class.java]
        idleUntil { viewModel.state.value?.items.orEmpty().filterIsInstance<AvatarItem>().any { it.persona.displayName == "Kimberly" } }
        assertEquals(listOf("viewer", "Kimberly", "Sam"), viewModel.state.value!!.items.filterIsInstance<AvatarItem>().map { it.persona.displayName })
        // The carousel shows it too.
        fun shown() = carousel(navHost).findViewHolderAt(1)?.itemView?.findViewById<TextView>(R.id.pw_profile_name)?.text?.toString()
        idleUntil { shown() == "Kimberly" }
        assertEquals("Kimberly", shown())
    }

    @Test
    fun aZipCodeChangedFromTheEditScreenIsSavedOnTheBackendAndShownThere() {
        server.personas[0] = server.personas[0].copy(dataCapture = PersonasHandler.DataCapture(zipCode = "10001"))
        val (navHost, binding) = openEditOfKim()
        lines(binding).first { it !is EditText && (it as? TextView)?.text?.endsWith(": 10001") == true }.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesDataCaptureZipFragment }
        val zip = ProfilesDataCaptureZipFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        idleUntil { zip.viewDigitInput.text.toString() == "10001" }

        // Four digits are no zip code: the step stays.
        zip.viewDigitInput.setText("9410")
        zip.btnContinue!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is ProfilesDataCaptureZipFragment)

        zip.viewDigitInput.setText("94105")
        zip.btnContinue.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesEditProfileFragment }
        assertEquals("94105", server.personas[0].dataCapture.zipCode)
        val edit = ProfilesEditProfileFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        idleUntil { lines(edit).any { (it as? TextView)?.text?.endsWith(": 94105") == true } }
        // Back from the edit screen shown anew leads to who's watching, as from the one it replaced.
        navHost.requireActivity().onBackPressedDispatcher.onBackPressed()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is WhosWatchingFragment }
    }

    @Test
    fun aPersonaThatFailedToLoadIsReadAgainWhenTheEditScreenShowsAgain() {
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val personas = handlers.getValue("/personas")
        val (_, binding) = openEditOfKim { handlers["/personas"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") } }
        assertEquals(null, nameField(binding))

        // The backend is back; the user leaves the app and returns to the edit screen.
        handlers["/personas"] = personas
        controller.pause().stop().start().resume()
        idleUntil { nameField(binding) != null }
        assertEquals("Kim", nameField(binding)?.text?.toString())
    }

    @Test
    fun aPersonaThatFailedToLoadOfflineIsReadWhenTheConnectionComes() {
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val personas = handlers.getValue("/personas")
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        // The edit screen opens with the device offline: the persona does not load.
        val (_, binding) = openEditOfKim {
            shadowOf(manager).setDefaultNetworkActive(false)
            handlers["/personas"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") }
        }
        assertEquals(null, nameField(binding))

        // Meanwhile the backend is back, Kim renamed elsewhere; then the connection comes.
        handlers["/personas"] = personas
        server.personas[0] = server.personas[0].copy(name = "Kimberly")
        shadowOf(manager).setDefaultNetworkActive(true)
        shadowOf(manager).networkCallbacks.toList().forEach { it.onAvailable(network) }
        idleUntil { nameField(binding) != null }
        assertEquals("Kimberly", nameField(binding)?.text?.toString())
    }

    @Test
    fun aNameTheBackendRefusesIsShownAsItsErrorAndNothingChanges() {
        val (_, binding) = openEditOfKim()
        val field = nameField(binding)!!
        field.setText(" sam ")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("DUPLICATE_DISPLAY_NAME", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Kim", "Sam"), server.personas.map { it.name })
    }

    @Test
    fun theAutoplayLineTogglesThePersonasAutoplayOnTheBackend() {
        val (_, binding) = openEditOfKim()
        fun autoplayLine(state: String) =
            lines(binding).filterIsInstance<TextView>().singleOrNull { it.text.toString() == "Autoplay next video: $state" }
        binding.recycler.scrollToPosition(binding.recycler.adapter!!.itemCount - 1)
        idleUntil { autoplayLine("on") != null }
        autoplayLine("on")!!.performClick()
        idleUntil { !server.personas.first().autoplay && autoplayLine("off") != null }

        assertEquals(listOf(false, true), server.personas.map { it.autoplay })
        assertTrue(autoplayLine("off") != null)
    }

    @Test
    fun aPersonaWithAPinShowsItsPinLineOn() {
        server.personas[0] = server.personas[0].copy(pin = "1234")
        val (_, binding) = openEditOfKim()
        binding.recycler.scrollToPosition(binding.recycler.adapter!!.itemCount - 1)
        idleUntil { lines(binding).filterIsInstance<TextView>().any { it.text.toString().startsWith("PIN: ") } }
        assertEquals(listOf("PIN: on"), lines(binding).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.startsWith("PIN: ") })
    }

    @Test
    fun aNameTypedAndNotYetSentIsStillShownWhenTheScreenIsRecreated() {
        openEditOfKim()
        nameField(ProfilesEditProfileFragmentBinding.bind(editScreen().requireView()))!!.setText("Kimberly")

        controller.recreate()
        idleUntil { nameField(ProfilesEditProfileFragmentBinding.bind(editScreen().requireView())) != null }
        assertEquals("Kimberly", nameField(ProfilesEditProfileFragmentBinding.bind(editScreen().requireView()))?.text?.toString())
        assertEquals(listOf("Kim", "Sam"), server.personas.map { it.name })
    }

    private fun editScreen() = (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as ProfilesEditProfileFragment

    /** Clicks the edit screen's avatar: the avatar selector opens and lists the backend's avatars. */
    private fun openAvatarSelector(navHost: NavHostFragment, binding: ProfilesEditProfileFragmentBinding): ProfilesAvatarSelectorFragmentBinding {
        fun avatarOf(view: View): ProfileAvatarView? =
            view as? ProfileAvatarView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull(::avatarOf)
        val avatar = avatarOf(binding.recycler)!!
        // The avatar shows (not left transparent by its bind).
        assertEquals(1f, avatar.requireViewById<View>(R.id.avatar_root).alpha)
        avatar.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesAvatarSelectorFragment }
        val selector = ProfilesAvatarSelectorFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        idleUntil { selector.carousel.findViewHolderAt(1) != null }
        return selector
    }

    @Test
    fun anAvatarShownFromItsOnLoadedStaysShownWhenItsImageIsALocalResource() {
        val (_, binding) = openEditOfKim()
        val root = binding.recycler.findViewById<View>(R.id.avatar_root)!!
        val avatar = root.parent as ProfileAvatarView
        // The default avatar has no image URL: its fallback resource loads at once.
        avatar.bind(AvatarModel.mrPeacock, null, onLoaded = { avatar.setProgress(1f) })
        assertEquals(1f, root.alpha)
    }

    @Test
    fun anAvatarChosenFromTheEditScreenIsSavedForTheProfile() {
        val (navHost, binding) = openEditOfKim()
        var selector = openAvatarSelector(navHost, binding)
        selector.carousel.findViewHolderAt(1)!!.itemView.findViewById<View>(R.id.avatar_click_container)!!.performClick()
        val journey = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[CreateEditViewModel::class.java]
        idleUntil { journey.avatarSelectorState.value?.selectedAvatarPosition == 1 }
        assertEquals("Done", selector.btnAction.text)
        selector.btnAction.performClick()
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is ProfilesEditProfileFragment }
        assertEquals(listOf("avatar-green", null), server.personas.map { it.avatar })

        // Back on the edit screen, which reads the persona anew: the selector starts at its avatar,
        // which is not saved again.
        val edit = ProfilesEditProfileFragmentBinding.bind(navHost.childFragmentManager.primaryNavigationFragment!!.requireView())
        // It shows the avatar as the backend describes it: from its secondary to its dominant colour.
        val green = listOf(Color.parseColor("#106C00"), Color.parseColor("#36F34C"))
        fun shown() = (edit.recycler.findViewById<View>(R.id.avatar_root)?.background as? GradientDrawable)?.colors?.toList()
        idleUntil { shown() == green }
        assertEquals(green, shown())
        selector = openAvatarSelector(navHost, edit)
        assertFalse(selector.btnAction.isShown)
    }

    @Test
    fun theLanguageLineShowsTheLanguagesLabelNotItsCode() {
        server.changeAnswers("/personas") { _, body ->
            @Suppress("UNCHECKED_CAST")
            val list = body["personas"] as List<Map<String, Any?>>
            body + ("personas" to list.map { it + ("displayLanguageLabel" to "English") })
        }
        val (_, binding) = openEditOfKim()

        val texts = lines(binding).filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(texts.toString(), listOf(true, false), listOf(texts.any { it.endsWith(": English") }, texts.any { it.endsWith(": en") }))
    }

    @Test
    fun reEnteringTheCurrentNameSendsNoRename() {
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val edit = handlers.getValue("PUT /personas/")
        val namesSent = mutableListOf<Any?>()
        handlers["PUT /personas/"] = BackendHandler { request -> namesSent += request.json()["displayName"]; edit.handle(request) }
        val (_, binding) = openEditOfKim()
        val field = nameField(binding)!!
        field.setText("Kim ")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Then a new name, which is sent.
        field.setText("Kimberly")
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        idleUntil { server.personas.first().name == "Kimberly" }

        assertEquals(listOf<Any?>("Kimberly"), namesSent)
    }
}
