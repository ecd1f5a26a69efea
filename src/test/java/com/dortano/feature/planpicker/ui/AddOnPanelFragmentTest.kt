package com.dortano.feature.planpicker.ui

import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.fenrario.dortano.R
import com.fenrario.dortano.util.ScreenDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStubServer

/** The add-on panel, the main screen's AddOnPanel destination. */
@RunWith(RobolectricTestRunner::class)
class AddOnPanelFragmentTest {

    private val server = BackendStubServer().start()
    private val driver = ScreenDriver(server)

    @After
    fun tearDown() {
        driver.activities.endAll()
        server.stop()
    }

    @Test
    fun theAddOnPanelOffersTheAddOnsAndBuyingOneLeavesTheAccountUnpaid() {
        val activity = driver.startOnMain()
        val navHost = driver.navHost(activity)
        activity.mainNavigationDestinationEvents.send(MainActivityDestinations.AddOnPanel)
        driver.runUntil { navHost.childFragmentManager.primaryNavigationFragment is AddOnPanelFragment }
        assertEquals(R.id.addOnPanel, navHost.navController.currentDestination?.id)
        val panel = navHost.childFragmentManager.primaryNavigationFragment!!
        driver.runUntil { driver.shows(panel.view, "Sports Extra") }
        assertTrue(driver.shows(panel.view, "£5.99/month"))
        // The add-ons, not the plans.
        assertFalse(driver.shows(panel.view, "Premium"))

        driver.click(panel.view, "Subscribe")
        driver.runUntil { driver.shows(panel.view, "Sports Extra was not purchased. Your account has not been charged.") }
        assertTrue(driver.shows(panel.view, "Sports Extra was not purchased. Your account has not been charged."))
    }
}
