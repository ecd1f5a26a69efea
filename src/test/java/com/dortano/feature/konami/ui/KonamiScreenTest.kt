package com.dortano.feature.konami.ui

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.view.children
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.secretscreen.ui.SecretScreenFragment
import com.dortano.secretscreen.ui.SecretScreenViewModel
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import stubs.backend.BackendStubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KonamiScreenTest {

    private val activities = StartedActivities()

    private fun swipe(view: View, dx: Float, dy: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300f, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 300f + dx, 300f + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 300f + dx, 300f + dy, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper and the backend's threads run until [done] (ten seconds at most). */
    private fun waitUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)

    @Test
    fun theKonamiCodeInTheAppOpensTheSecretScreenWithTheAppSettings() {
        val server = BackendStubServer().start()
        try {
            val context = RuntimeEnvironment.getApplication()
            context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            val app = activities.build(MainActivity::class.java, launch).setup().get()
            val navController = (app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            waitUntil { navController.currentDestination?.id == R.id.main }
            navController.navigate(R.id.konamiFragment)
            waitUntil { navController.currentDestination?.id == R.id.konamiFragment }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

            val screen = app.window.decorView
            // A stray swipe, then the code.
            listOf(-200f to 0f, 0f to -200f, 0f to -200f, 0f to -200f, 0f to 200f, 0f to 200f, -200f to 0f,
                0f to 200f, 200f to 0f, 200f to 0f, 200f to 0f, 0f to -200f, 200f to 0f)
                .forEach { (dx, dy) -> swipe(screen, dx, dy) }
            waitUntil { navController.currentDestination?.id == R.id.secretScreenFragment }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

            val secret = app.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment as SecretScreenFragment
            val state = ViewModelProvider(secret)[SecretScreenViewModel::class.java].uiState.value
            assertEquals(true, state.features["entitlementValidation"])
            assertEquals(false, state.features["mParticle"])
            val composeRoot = (secret.requireView() as ViewGroup).children.first() as ViewRootForTest
            val shown = texts(composeRoot.semanticsOwner.unmergedRootSemanticsNode)
            assertTrue(shown.toString(), "entitlementValidation: true" in shown)
            assertTrue(shown.toString(), "mParticle: false" in shown)
        } finally {
            // The screens end before the backend stand-in stops.
            activities.endAll()
            server.stop()
        }
    }
}
