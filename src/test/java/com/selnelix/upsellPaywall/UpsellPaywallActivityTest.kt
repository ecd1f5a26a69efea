package com.selnelix.upsellPaywall

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.fenrario.dortano.util.ScreenDriver
import com.selnelix.R
import com.selnelix.models.UpsellPaywallIntentParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStubServer

/** The upsell paywall, as a programme's upsell opens it. */
@RunWith(RobolectricTestRunner::class)
class UpsellPaywallActivityTest {

    private val server = BackendStubServer().start()
    private val driver = ScreenDriver(server)

    @After
    fun tearDown() {
        driver.activities.endAll()
        server.stop()
    }

    @Test
    fun thePaywallOffersTheUpsellPlansAndBuyingTheHighlightedOneLeavesTheAccountUnpaid() {
        driver.startOnMain()
        val intent = UpsellPaywallActivity.createIntent(driver.context, UpsellPaywallIntentParams(contentId = "movie-1"))
        val paywall = driver.activities.build(UpsellPaywallActivity::class.java, intent).setup().get()
        val plans = { paywall.requireViewById<LinearLayout>(R.id.upsellPaywallPlans).children.map { (it as Button).text.toString() to it.isSelected }.toList() }
        driver.runUntil { plans().isNotEmpty() }
        // The dearest plan is the highlighted one, picked at first.
        assertEquals(listOf("Essential\n£4.99/month" to false, "Premium\n£9.99/month" to true), plans())
        val purchase = paywall.requireViewById<Button>(R.id.upsellPaywallPurchase)
        assertTrue(purchase.isEnabled)

        purchase.performClick()
        val message = paywall.requireViewById<TextView>(R.id.upsellPaywallMessage)
        driver.runUntil { message.isVisible }
        assertTrue(message.isVisible)
        assertEquals(paywall.getString(R.string.upsell_paywall_not_purchased), message.text.toString())
        assertFalse(paywall.isFinishing)

        paywall.requireViewById<Button>(R.id.upsellPaywallClose).performClick()
        driver.runUntil { paywall.isFinishing }
        assertTrue(paywall.isFinishing)
    }
}
