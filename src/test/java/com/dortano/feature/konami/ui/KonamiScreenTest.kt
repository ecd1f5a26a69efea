package com.dortano.feature.konami.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.dortano.ui.konamihandler.KonamiCodeInput
import com.dortano.ui.konamihandler.KonamiCodeInputHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KonamiScreenTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val handler = KonamiCodeInputHandler()
    private val viewModel = KonamiViewModel()

    private fun swipe(view: View, dx: Float, dy: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300f, 300f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 300f + dx, 300f + dy, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 300f + dx, 300f + dy, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun swipingTheCodeOnTheScreenOpensTheSecretScreen() {
        handler.listen(listOf(KonamiCodeInput.Key.Up(1), KonamiCodeInput.Key.Up(1), KonamiCodeInput.Key.Right(1)), viewModel::onKonamiCodeEntered)
        activity.setContent {
            val state by viewModel.state.collectAsState()
            KonamiScreen(state, viewModel::emitEvent, handler::registerPointerInputChange)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.window.decorView

        swipe(screen, 0f, -200f)
        swipe(screen, 200f, 0f)
        swipe(screen, 0f, 30f) // too short to be a swipe
        assertFalse(viewModel.state.value.codeEntered)

        swipe(screen, 0f, -200f)
        swipe(screen, 0f, -200f)
        swipe(screen, 200f, 0f)
        assertTrue(viewModel.state.value.codeEntered)
        assertEquals(KonamiDestination.SecretScreen, runBlocking { withTimeout(1_000) { viewModel.navigation.first() } })
    }
}
