package com.dortano.feature.rsn.ui

import androidx.fragment.app.Fragment
import com.dortano.legacy.monolith.main.MainActivity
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

/** The RSN wizard (its graph on the app's navigation): zip code, plan and regional sports network add-on steps. */
@RunWith(RobolectricTestRunner::class)
class RSNWizardTest {

    private val server = BackendStubServer().start()
    private val driver = ScreenDriver(server)

    @After
    fun tearDown() {
        driver.activities.endAll()
        server.stop()
    }

    private fun MainActivity.destination() = driver.navHost(this).navController.currentDestination?.id

    private fun MainActivity.screen(): Fragment? = driver.navHost(this).childFragmentManager.primaryNavigationFragment

    private fun MainActivity.shows(text: String) = driver.shows(screen()?.view, text)

    private fun openWizard(): MainActivity {
        val activity = driver.startOnMain()
        driver.navHost(activity).navController.navigate(R.id.rsn_wizard_graph)
        driver.runUntil { activity.shows("Continue") }
        return activity
    }

    @Test
    fun aZipCodeLeadsToItsPlansAndNetworksAndSubscribingLeavesTheAccountUnpaid() {
        val activity = openWizard()
        driver.click(activity.screen()?.view, "Continue")
        driver.runUntil { activity.destination() == R.id.rsnZipCode && activity.shows("Find networks") }

        // A zip code that is not five digits is refused by the backend: the step stays.
        driver.type(activity.screen()?.view, "Zip code", "1234")
        driver.click(activity.screen()?.view, "Find networks")
        driver.runUntil { activity.shows("That zip code is not valid.") }
        assertTrue(activity.shows("That zip code is not valid."))
        assertEquals(R.id.rsnZipCode, activity.destination())

        driver.type(activity.screen()?.view, "Zip code", "10001")
        driver.click(activity.screen()?.view, "Find networks")
        driver.runUntil { activity.destination() == R.id.rsnPlanPicker && activity.shows("Choose Premium") }
        assertTrue(listOf("Essential", "£4.99/month", "Premium", "£9.99/month").all { activity.shows(it) })

        driver.click(activity.screen()?.view, "Choose Premium")
        driver.runUntil { activity.destination() == R.id.rsnAddonPicker && activity.shows("East Sports Network") }
        assertTrue(activity.shows("Plan: Premium"))
        // The networks of the zip code's area only.
        assertFalse(activity.shows("West Sports Network"))

        driver.click(activity.screen()?.view, "East Sports Network")
        driver.click(activity.screen()?.view, "Subscribe")
        driver.runUntil { activity.shows("The purchase was not completed. Your account has not been charged.") }
        assertTrue(activity.shows("The purchase was not completed. Your account has not been charged."))

        driver.click(activity.screen()?.view, "Done")
        driver.runUntil { activity.destination() == R.id.main }
        assertEquals(R.id.main, activity.destination())
    }

    @Test
    fun theIntroductionPagesItsStepsAndAZipCodeNoNetworkServesIsToldBeforeThePlans() {
        val activity = openWizard()
        assertTrue(activity.shows("Step 1 of 3"))
        driver.click(activity.screen()?.view, "Next")
        driver.click(activity.screen()?.view, "Next")
        assertTrue(activity.shows("Step 3 of 3"))
        // Back pages back before it leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        driver.runUntil { activity.shows("Step 2 of 3") }
        assertTrue(activity.shows("Step 2 of 3"))
        assertEquals(R.id.rsnWizard, activity.destination())

        driver.click(activity.screen()?.view, "Continue")
        driver.runUntil { activity.shows("Find networks") }
        driver.type(activity.screen()?.view, "Zip code", "50001")
        driver.click(activity.screen()?.view, "Find networks")
        driver.runUntil { activity.shows("No regional sports network serves 50001.") }
        assertEquals(R.id.rsnZipCode, activity.destination())
        driver.click(activity.screen()?.view, "Continue without one")
        driver.runUntil { activity.destination() == R.id.rsnPlanPicker && activity.shows("Choose Essential") }
        driver.click(activity.screen()?.view, "Choose Essential")
        driver.runUntil { activity.shows("No regional sports network serves your area.") }
        assertTrue(activity.shows("Plan: Essential"))
    }
}
