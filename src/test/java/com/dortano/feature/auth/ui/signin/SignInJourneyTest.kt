package com.dortano.feature.auth.ui.signin

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import com.dortano.core.network.BackendSettings
import com.dortano.feature.postauthentication.PostAuthenticationWork
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class SignInJourneyTest {

    private val server = BackendStubServer().start()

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

    @Test
    fun signingInFromTheAppsNavigationRunsTheStartAgainAndLandsHome() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        val activity = Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil { navController.currentDestination?.id == R.id.main }

        navController.navigate(R.id.signIn)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SignInFragment
        val viewModel = ViewModelProvider(fragment)[SignInViewModel::class.java]
        viewModel.emitEvent(SignInUiEvent.EmailChanged(" Viewer@Example.com"))
        viewModel.emitEvent(SignInUiEvent.PasswordChanged("secret"))
        viewModel.emitEvent(SignInUiEvent.SignInClicked)

        idleUntil { navController.currentDestination?.id == R.id.main }
        assertEquals("viewer@example.com", server.signedInEmail)
        assertEquals(R.id.main, navController.currentDestination?.id)
        assertEquals(false, navController.currentBackStack.value.any { it.destination.id == R.id.signIn })
        // The account's post-authentication work is queued.
        assertEquals(4, WorkManager.getInstance(context).getWorkInfosForUniqueWork(PostAuthenticationWork.UNIQUE_WORK_NAME).get().size)
    }
}
