package com.selnelix.jumbotron

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.fenrario.dortano.util.ScreenDriver
import com.selnelix.R
import com.selnelix.navigation.NavigationEvents
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

/** The jumbotron: a page promoting an external site. */
@RunWith(RobolectricTestRunner::class)
class JumbotronActivityTest {

    private val server = BackendStubServer().start()
    private val driver = ScreenDriver(server)
    private val application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        driver.activities.endAll()
        server.stop()
    }

    @Test
    fun theJumbotronNamesItsSitesHostVisitOpensItAndCloseLeaves() {
        // The app's labels (the link line's) come with its start.
        driver.startOnMain()
        generateSequence { shadowOf(application).nextStartedActivity }.toList()
        // A browser is installed for https links.
        shadowOf(application.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/sports/finals")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } },
        )
        val params = NavigationEvents.JumbotronParams("The Finals", "", "", "", "www.example.com/sports/finals")
        val jumbotron = driver.activities.build(JumbotronActivity::class.java, JumbotronActivity.createIntent(application, params)).setup().get()

        assertEquals("The Finals", jumbotron.requireViewById<TextView>(R.id.jumbotronPageTitle).text.toString())
        // The link line names the site's host without its "www." (the label's URL placeholder).
        assertEquals("More at example.com", jumbotron.requireViewById<TextView>(R.id.jumbotronUrlText).text.toString())
        assertEquals("Visit", jumbotron.requireViewById<Button>(R.id.jumbotronVisit).text.toString())

        // A link without its scheme opens as https.
        jumbotron.requireViewById<Button>(R.id.jumbotronVisit).performClick()
        assertEquals(Uri.parse("https://www.example.com/sports/finals"), shadowOf(application).nextStartedActivity.data)

        jumbotron.requireViewById<Button>(R.id.jumbotronClose).performClick()
        assertTrue(jumbotron.isFinishing)
    }

    @Test
    fun aTurnedJumbotronDoesNotOpenTheSiteAgain() {
        driver.startOnMain()
        generateSequence { shadowOf(application).nextStartedActivity }.toList()
        shadowOf(application.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/sports/finals")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } },
        )
        val params = NavigationEvents.JumbotronParams("The Finals", "", "", "", "www.example.com/sports/finals")
        val controller = driver.activities.build(JumbotronActivity::class.java, JumbotronActivity.createIntent(application, params)).setup()
        controller.get().requireViewById<Button>(R.id.jumbotronVisit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Uri.parse("https://www.example.com/sports/finals"), shadowOf(application).nextStartedActivity.data)

        // Back from the site, the device is turned: the screen is made again, the site is not opened again.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(application).nextStartedActivity)
    }
}
