package com.dortano.feature.useronboarding

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import com.dortano.core.network.BackendSettings
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureEvent
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureField
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureFragment
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureViewModel
import com.dortano.feature.auth.ui.signup.SignUpEvent
import com.dortano.feature.auth.ui.signup.SignUpFragment
import com.dortano.feature.auth.ui.signup.SignUpViewModel
import com.dortano.feature.postauthentication.PostAuthenticationWork
import com.dortano.feature.useronboarding.databinding.UserOnboardingContentFragmentBinding
import com.dortano.feature.useronboarding.databinding.UserOnboardingIntroFragmentBinding
import com.dortano.feature.useronboarding.model.ContentData
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class UserOnboardingTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.onboardingMaxOptions = 2
        server.signUpDataCapture += "zipcode"
        // As on a device: WorkManager runs the post-authentication work in the app's process once the network is validated.
        context.applicationInfo.processName = context.packageName
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val validated = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
    }

    /** Where the test collects a view model's flow as its screen would. */
    private val scope = MainScope()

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

    private inline fun <reified T : Fragment> screen(navHost: NavHostFragment): T {
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is T }
        return navHost.childFragmentManager.primaryNavigationFragment as T
    }

    @Test
    fun aNewSignUpEndsInTheOnboardingWhichTakesAtMostItsNumberOfTitlesAndSavesThePicks() {
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
        navHost.navController.navigate(R.id.signUp)
        val signUp = ViewModelProvider(screen<SignUpFragment>(navHost))[SignUpViewModel::class.java]
        listOf(
            SignUpEvent.EmailChanged("new.viewer@example.com"), SignUpEvent.ConfirmEmailChanged("new.viewer@example.com"),
            SignUpEvent.PasswordChanged("password1"), SignUpEvent.ConfirmPasswordChanged("password1"),
            SignUpEvent.TermsChanged(true), SignUpEvent.SubmitClicked,
        ).forEach(signUp::emitEvent)
        val capture = ViewModelProvider(screen<SignUpDataCaptureFragment>(navHost))[SignUpDataCaptureViewModel::class.java]
        // While the data is typed in, the post-authentication work chooses the new account's persona.
        val work = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(PostAuthenticationWork.UNIQUE_WORK_NAME).get() }
        idleUntil { work().isNotEmpty() && work().all { it.state.isFinished } }
        capture.emitEvent(SignUpDataCaptureEvent.ValueChanged(SignUpDataCaptureField.ZipCode, "10001"))
        capture.emitEvent(SignUpDataCaptureEvent.SubmitClicked)

        // Signed up, the start runs again: the new persona's onboarding is due and shows over home.
        val intro = UserOnboardingIntroFragmentBinding.bind(screen<UserOnboardingIntroFragment>(navHost).requireView())
        intro.continueButton.performClick()

        val content = screen<UserOnboardingContentFragment>(navHost)
        val viewModel = ViewModelProvider(content)[UserOnboardingViewModel::class.java]
        var latest: ContentData? = null
        val collecting = scope.launch { viewModel.dataFlow().collect { latest = it } }
        val data: () -> ContentData = { latest!! }
        idleUntil { latest != null }
        // The catalogue's three titles; at most two may be picked.
        assertEquals(listOf("movie-1", "movie-2", "series-1"), data().assets.map { it.id }.sorted())
        val grid = UserOnboardingContentFragmentBinding.bind(content.requireView())
        // Each title tapped in the grid (after its header), as a user would.
        for (position in 1..3) {
            idleUntil { grid.rvCollections.findViewHolderForAdapterPosition(position) != null }
            grid.rvCollections.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(2, data().selectedCount)
        val picked = data().assets.filter { it.isSelected }.map { it.id }

        idleUntil { grid.btnSave.isVisible }
        assertEquals(true, grid.btnSave.isVisible)
        grid.btnSave.performClick()
        // Saved, the loading screen shows for the onboarding's loading time, then the onboarding goes.
        screen<UserOnboardingLoadingFragment>(navHost)
        assertEquals(picked, server.onboardingChoices)
        idleUntil { navHost.navController.currentDestination?.id == R.id.main || navHost.navController.currentDestination?.id == R.id.profiles }
        assertEquals(true, navHost.navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles })
        collecting.cancel()
    }
}
