package com.fenrario.dortano

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.util.Log
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import stubs.web.WebAppStubServer

/**
 * Starts the TV program as a TV user would, under Robolectric: its TV launcher activity, with the
 * web app's stand-in on this machine. Writes what its first screen shows to
 * target/start-tv/first-screen.png; then, as Robolectric's web view runs no script, does the
 * page's part (loads it, calls the JavaScript interfaces as its script would) and prints what comes
 * back, the TV's watch next row and what the native side sent the page; the log goes to target/start-tv/start.log.
 *
 * Run: mvn -q test -Dtest=StartTvApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TvStandIns.PageScripts::class])
class StartTvApp {

    @get:Rule
    val tv = TvStandIns()

    @Test
    fun start() {
        val controller = tv.startTv()
        val activity = controller.get()
        val out = File("target/start-tv").apply { mkdirs() }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        tv.loadPage(activity.webView)
        println("page loaded: ${tv.web.requests}")
        val page = tv.webInterface(activity)
        page.setCallback("onNative")
        println("getDeviceInfo() = ${page.getDeviceInfo()}")
        println("getVersion() = ${page.getVersion()}, getVersionCoreSDK() = ${page.getVersionCoreSDK()}")
        println("getPlayerCapabilities() = ${page.getPlayerCapabilities()}")
        page.dismissSplashScreen()
        page.reportFullyDrawn("home")
        tv.watchNextBridge(activity).apply { updateWatchNext(WebAppStubServer.WATCH_NEXT_FEED) }.executor.submit { }.get()
        println("the TV's watch next row after updateWatchNext(feed): ${tv.tvProvider.rows.values.map { it.getAsString("title") }}")
        // The home screen's part: the row's programme chosen while the program runs, then starting it.
        val row = Intent(Intent.ACTION_VIEW, Uri.parse(tv.tvProvider.rows.values.first().getAsString("intent_uri")))
        controller.newIntent(row)
        val opened = tv.activities.build(GoogleMainActivity::class.java, row).setup().get()
        println("started by the row's programme (${row.data}): getDeeplinkParam() = ${tv.webInterface(opened).getDeeplinkParam()}, getLaunchSource() = ${tv.webInterface(opened).getLaunchSource()}")
        tv.idle()
        println("splash screen after dismissSplashScreen(): ${if (activity.requireViewById<android.view.View>(R.id.splashscreen_image).isShown) "shown" else "gone"}")
        page.exitApplication()
        tv.idle()
        println("after exitApplication(): finishing = ${activity.isFinishing}")
        println("the page's callback got: ${TvStandIns.PageScripts.calls("onNative")}")

        val log = ShadowLog.getLogs().joinToString("\n") { "${it.type} ${it.tag}: ${it.msg}" + (it.throwable?.let { t -> "\n$t" } ?: "") }
        File(out, "start.log").writeText(log + "\n")
        Log.i("StartTvApp", "first screen: ${File(out, "first-screen.png").absolutePath} (${root.width}x${root.height})")
        println("first screen: ${File(out, "first-screen.png").absolutePath} (${root.width}x${root.height})")
    }
}
