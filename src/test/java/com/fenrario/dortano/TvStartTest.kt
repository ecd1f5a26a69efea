package com.fenrario.dortano

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenrario.dortano.integrity.server.ServerRequestData
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import display.HdmiReceiver
import integrityclient.IntegrityResponse
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.web.WebAppStubServer

/** The TV program's start: its launcher activity, the web app's page, its interface and its error path. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TvStandIns.PageScripts::class])
class TvStartTest {

    @get:Rule
    val tv = TvStandIns()

    @Test
    fun startsOnTheSplashLoadsTheWebAppFromTheSettingAndThePageDismissesTheSplash() {
        val controller = tv.startTv()
        val activity = controller.get()
        val splash = activity.requireViewById<View>(R.id.splashscreen_image)
        assertEquals(View.VISIBLE, splash.visibility)
        assertEquals("${tv.web.baseUrl}6.9.300.html?containerVersion=6.9.300", shadowOf(activity.webView).lastLoadedUrl)

        tv.loadPage(activity.webView)
        assertEquals(listOf("/6.9.300.html?containerVersion=6.9.300"), tv.web.requests)
        val page = tv.webInterface(activity)
        page.setCallback("onNative")
        page.dismissSplashScreen()
        tv.idle()

        assertEquals(View.GONE, splash.visibility)
        // The page hears the screen's lifecycle through its callback from then on.
        controller.pause().resume()
        tv.idle()
        assertEquals(listOf("lifecycle" to "onPause", "lifecycle" to "onResume"), TvStandIns.PageScripts.calls("onNative"))
    }

    @Test
    fun aPageThatFailsOpensTheErrorScreenWithItsMessageAndRetryStartsTheTvProgramAgain() {
        tv.web.failWith = 503
        val activity = tv.startTv().get()
        tv.loadPage(activity.webView)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, opened.component?.className)
        assertEquals("ERROR_HTTP_SERVICE_UNAVAILABLE_503", opened.getStringExtra("statusCode"))
        val error = tv.activities.build(ErrorActivity::class.java, opened).setup().get()
        assertEquals(error.getString(R.string.error_text_app_not_loading), error.requireViewById<TextView>(R.id.error_text_body).text.toString())

        error.requireViewById<Button>(R.id.btnRetry).performClick()
        val restart = shadowOf(error.application).nextStartedActivity
        assertEquals(GoogleMainActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // The stand-in stopped: the page can't be reached at all.
        tv.web.stop()
        val again = tv.startTv().get()
        tv.loadPage(again.webView)
        assertEquals("ERROR_WEBVIEW_NO_INTERNET", shadowOf(again).nextStartedActivity.getStringExtra("statusCode"))
    }

    @Test
    fun theInterfaceTellsTheDeviceAndTheVersions() {
        val page = tv.webInterface(tv.startTv().get())

        val device = JSONObject(page.getDeviceInfo())
        assertEquals(Build.MODEL, device.getString("model"))
        assertEquals(Build.MANUFACTURER, device.getString("manufacturer"))
        assertFalse(device.getBoolean("deviceIsFire"))
        assertEquals(page.getVersion(), device.getString("xtvClientVersion"))
        assertEquals(page.getVersionCoreSDK(), device.getString("coreSdkVersion"))
        // The core SDK's version (51.6.0) is past the first that plays 4K at 60 frames a second (32.0.2).
        assertTrue(page.is4k60fpsAllowed())
        // What the device plays, from the player SDK's capabilities.
        assertTrue(JSONObject(page.getPlayerCapabilities()).has("maxVideoFormat"))
    }

    @Test
    fun backLeavesBeforeThePageIsShownThenGoesToThePageAndThePageCanAskToLeave() {
        val first = tv.startTv().get()
        @Suppress("DEPRECATION")
        first.onBackPressed()
        assertTrue(first.isFinishing)

        val activity = tv.startTv().get()
        tv.loadPage(activity.webView)
        val page = tv.webInterface(activity)
        page.setCallback("onNative")
        page.dismissSplashScreen()
        tv.idle()
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)

        page.exitApplication()
        tv.idle()
        assertTrue(activity.isFinishing)
        assertNull(activity.hdmiBroadcastReceiver)
        assertEquals(listOf("lifecycle" to "onPause", "lifecycle" to "onStop"), TvStandIns.PageScripts.calls("onNative"))
    }

    @Test
    fun theHdmiConnectionGoingAndComingBackPausesAndResumesThePageUntilTheScreenIsDestroyed() {
        val controller = tv.startTv()
        val activity = controller.get()
        val page = tv.webInterface(activity)
        page.setCallback("onNative")
        tv.idle()

        activity.sendBroadcast(Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", false))
        tv.idle()
        activity.sendBroadcast(Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", true))
        tv.idle()
        assertEquals(listOf("lifecycle" to "onPause", "lifecycle" to "onResume"), TvStandIns.PageScripts.calls("onNative"))

        // Destroyed, the screen's HDMI watch ends with it.
        controller.destroy()
        assertTrue(shadowOf(tv.context).registeredReceivers.none { it.broadcastReceiver is HdmiReceiver })
    }

    @Test
    fun thePagesWatchNextFeedPutsItsItemIntoTheTvsWatchNextRow() {
        val activity = tv.startTv().get()
        tv.loadPage(activity.webView)
        val watchNext = tv.watchNextBridge(activity)
        watchNext.updateWatchNext(WebAppStubServer.WATCH_NEXT_FEED)
        watchNext.executor.submit { }.get()
        assertEquals(listOf("bar-movie"), tv.tvProvider.rows.values.map { it.getAsString("content_id") })
    }

    @Test
    fun theWatchNextRowsProgrammeOpensTheTvProgramAndThePageGetsItsDeeplink() {
        val launched = tv.startTv().get()
        assertNull(tv.webInterface(launched).getDeeplinkParam())
        tv.watchNextBridge(launched).apply { updateWatchNext(WebAppStubServer.WATCH_NEXT_FEED) }.executor.submit { }.get()
        val row = Intent(Intent.ACTION_VIEW, Uri.parse(tv.tvProvider.rows.values.single().getAsString("intent_uri")))
        assertEquals(GoogleMainActivity::class.java.name, tv.context.packageManager.resolveActivity(row, 0)?.activityInfo?.name)

        val controller = tv.activities.build(GoogleMainActivity::class.java, row).setup()
        val page = tv.webInterface(controller.get())
        val data = """{"type":"PROGRAMME","pvid":"pv-bar-movie","action":"PLAY","source":"googlePartnerRow"}"""
        assertEquals(data, page.getDeeplinkParam())
        assertEquals("googlePartnerRow", page.getLaunchSource())
        // Chosen again while the program runs, the page hears it.
        page.setCallback("onNative")
        controller.newIntent(row)
        tv.idle()
        assertTrue(TvStandIns.PageScripts.calls("onNative").contains("deeplink" to data))
    }

    @Test
    fun aTruncatedLinkStillStartsTheTvProgram() {
        fun start(query: String) = tv.webInterface(
            tv.activities.build(GoogleMainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://${tv.context.packageName}/deeplink?$query"))).setup().get(),
        )
        // Cut inside the JSON, the data still reaches the page; cut inside an escape, the program starts with none.
        assertEquals("""{"type":"PROGRAMME","pv""", start("deeplinkData=%7B%22type%22%3A%22PROGRAMME%22%2C%22pv").getDeeplinkParam())
        assertNull(start("deeplinkData=%7B%22type%22%3A%2").getDeeplinkParam())
    }

    @Test
    fun aTokenTheVerdictServerRefusesOpensTheErrorScreenOnlyWhereTheSettingsSaySo() {
        val activity = tv.startTv().get()
        val refused = IntegrityResponse(ServerRequestData("device-token", "nonce-1", "DEFAULT"))

        // As Play Integrity would answer the check (Robolectric has no Play Store to ask).
        val done = activity.integrityManager.scope.launch { activity.integrityManager.handleIntegrityResult(refused, "nonce-1") }
        tv.waitUntil { done.isCompleted }
        assertEquals(1, tv.verdicts.verdictRequests.size)
        assertEquals("device-token", JSONObject(tv.verdicts.verdictRequests[0]).getString("project_number"))
        assertNull(shadowOf(activity).nextStartedActivity)

        Prefs.set(PrefsKeys.INTEGRITY_SHOULD_SHOW_ERROR_SCREEN.key, true)
        val checked = tv.startTv().get()
        val shown = checked.integrityManager.scope.launch { checked.integrityManager.handleIntegrityResult(refused, "nonce-2") }
        tv.waitUntil { shown.isCompleted }
        tv.idle()
        val opened = shadowOf(checked).nextStartedActivity
        assertEquals(ErrorActivity::class.java.name, opened.component?.className)
        assertEquals(checked.getString(R.string.integrity_error_message), opened.getStringExtra("statusMessage"))
    }
}
