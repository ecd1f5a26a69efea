package com.dortano.feature.template.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.comcast.helio.player.media.Asset.StreamType
import com.dortano.legacy.monolith.main.ImmersiveOffersDestination
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.dortano.player.model.session.PlaybackOrigin
import com.fenrario.dortano.R
import com.fenrario.dortano.util.ScreenDriver
import com.selnelix.player.model.VideoMetaData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

/** The template screens of their own: fix billing, concurrency. */
@RunWith(RobolectricTestRunner::class)
class TemplateActivitiesTest {

    private val server = BackendStubServer().start()
    private val driver = ScreenDriver(server)

    @After
    fun tearDown() {
        driver.activities.endAll()
        server.stop()
    }

    private fun FragmentActivity.host() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun FragmentActivity.shows(text: String) = driver.shows(host().childFragmentManager.primaryNavigationFragment?.view, text)

    @Test
    fun fixBillingShowsItsWidgetAndItsButtonOpensMyAccountOnTheMainScreen() {
        driver.startOnMain()
        val intent = FixBillingPageTemplateActivity.newIntent(driver.context, "fix-billing-roadblock")
        val fixBilling = driver.activities.build(FixBillingPageTemplateActivity::class.java, intent).setup().get()
        driver.runUntil { fixBilling.shows("Update payment") }
        assertTrue(fixBilling.shows("Fix billing roadblock"))

        driver.click(fixBilling.host().childFragmentManager.primaryNavigationFragment?.view, "Update payment")
        driver.runUntil { fixBilling.isFinishing }
        val started = generateSequence { shadowOf(driver.context as android.app.Application).nextStartedActivity }.toList()
        val main = started.last { it.component?.className == MainActivity::class.java.name }
        assertEquals(MainActivityDestinations.MyAccountPlans, ImmersiveOffersDestination.fromIntent(main))
        assertTrue(fixBilling.isFinishing)
    }

    @Test
    fun theConcurrencyTemplateShowsTheSettingsConcurrencyWidgetAndItsPlansButtonOpensThePlanPicker() {
        driver.startOnMain()
        val item = VideoMetaData(classification = "", providerVariantId = "pv-1", streamType = StreamType.VOD)
        val intent = ConcurrencyTemplateActivity.newIntent(driver.context, item, PlaybackOrigin.Deeplink)
        val concurrency: Activity = driver.activities.build(ConcurrencyTemplateActivity::class.java, intent).setup().get()
        concurrency as FragmentActivity
        driver.runUntil { concurrency.shows("See plans") }
        assertTrue(concurrency.shows("Concurrency error"))

        driver.click(concurrency.host().childFragmentManager.primaryNavigationFragment?.view, "See plans")
        driver.runUntil { concurrency.host().navController.currentDestination?.id == R.id.planPicker }
        assertEquals(R.id.planPicker, concurrency.host().navController.currentDestination?.id)
    }
}
