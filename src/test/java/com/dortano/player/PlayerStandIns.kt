package com.dortano.player

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.io.File
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer
import stubs.sps.SpsStubServer

/**
 * The player tests' world: the backend and play-server stand-ins (the account entitled by the test), stopped after each test,
 * once the screens built through [activities] (the app's and the test's) are ended (a test with stand-ins of its own ends them first in its @After).
 */
class PlayerStandIns : ExternalResource() {
    val backend = BackendStubServer().start()
    val sps = SpsStubServer().start().apply { entitled = true }
    val context: Application = RuntimeEnvironment.getApplication()
    val activities = StartedActivities()

    override fun after() {
        activities.endAll()
        backend.stop()
        sps.stop()
    }

    /** Lets the main looper and the other threads run until [done] (twenty seconds at most). */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
    }

    /** The app started (as [startApp]) with the play server serving the test clip made one minute long, as "minute-clip". */
    fun startAppOnMinuteClip() {
        val dir = File(context.cacheDir, "minute-clip").apply { mkdirs() }
        val clip = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).readText()
        File(dir, "minute-clip.mpd").writeText(clip.replace("PT2S", "PT60S"))
        startApp(dir)
    }

    /**
     * The app started as a user starts it (startup done), its settings on the stand-ins; the play server
     * serves the [manifests] folder and [webToken] is the signed-in user's token, where the app's SPS client
     * keeps it (its vault, client "android").
     */
    fun startApp(manifests: File = File(javaClass.getResource("/player/session/manifests/short-clip.mpd")!!.toURI()).parentFile, webToken: String? = "web-token") {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, backend.baseUrl).putString(BackendSettings.KEY_SPS_URL, sps.baseUrl).commit()
        val main = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.main }
        sps.serveManifests(manifests)
        context.getSharedPreferences("sps_vault", Context.MODE_PRIVATE).edit().putString("android_WEB_TOKEN", webToken).commit()
    }
}
