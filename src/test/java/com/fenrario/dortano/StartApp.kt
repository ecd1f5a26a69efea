package com.fenrario.dortano

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.Log
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.util.StartedActivities
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import stubs.backend.BackendStubServer
import stubs.freewheel.FreewheelStubServer

/**
 * Starts the app as a user would, under Robolectric: MainActivity from the launcher intent, with
 * the backend and FreeWheel ad server stand-ins running on this machine. Writes what the first screen shows to
 * target/start/first-screen.png, the screen the start leads to to target/start/screen-after-start.png,
 * and what the app logged to target/start/start.log.
 *
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = BackendStubServer().start()
        val ads = FreewheelStubServer().start()
        val activities = StartedActivities()
        try {
            val context: Context = RuntimeEnvironment.getApplication()
            context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).putString(BackendSettings.KEY_FREEWHEEL_URL, ads.baseUrl).commit()
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("no launcher activity in the manifest")
            // Answers take a moment, as over a network, so the first screen is seen before it moves on.
            server.latencyMillis = 300
            val activity = activities.build(MainActivity::class.java, launch).setup().get()

            val out = File("target/start").apply { mkdirs() }
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

            // Then the start goes on for up to ten seconds: what it does is in the log.
            try {
                repeat(100) {
                    Thread.sleep(100)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                }
            } catch (e: Throwable) {
                Log.e("StartApp", "the start stopped", e)
            }
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(screen))
            File(out, "screen-after-start.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val log = ShadowLog.getLogs().joinToString("\n") { "${it.type} ${it.tag}: ${it.msg}" + (it.throwable?.let { t -> "\n$t" } ?: "") }
            File(out, "start.log").writeText(log + "\n")
            println(log)
            println("first screen: ${File(out, "first-screen.png").absolutePath} (${root.width}x${root.height})")
        } finally {
            // The app's screen ends before the stand-ins stop.
            activities.endAll()
            server.stop()
            ads.stop()
        }
    }
}
