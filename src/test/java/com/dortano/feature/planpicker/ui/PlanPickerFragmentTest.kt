package com.dortano.feature.planpicker.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.mainnavigation.ui.MainFragment
import com.dortano.feature.mainnavigation.ui.MainNavigationViewModel
import com.dortano.feature.mainnavigation.ui.planpicker.PlanPickerView
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import com.google.gson.Gson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer

/** The plan picker, opened from the main screen. */
@RunWith(RobolectricTestRunner::class)
class PlanPickerFragmentTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper run until [done] (ten seconds at most). */
    private fun runUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun theMonthlyPlanPickerShowsThePlansAndBuyingLeavesTheAccountUnpaid() {
        // The backend marks the first card read-only though its action is a buying one.
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val cards = handlers.getValue("/products/cards/plan-picker")
        handlers["/products/cards/plan-picker"] = BackendHandler { request ->
            cards.handle(request).let { (status, body) ->
                status to Gson().fromJson(Gson().toJson(body).replaceFirst("\"readOnly\":false", "\"readOnly\":true"), Map::class.java)
            }
        }
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = activities.build(MainActivity::class.java, launch).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        activity.mainNavigationDestinationEvents.send(MainActivityDestinations.PlanPickerMonthly)
        runUntil { navHost.navController.currentDestination?.id == R.id.planPicker }
        assertEquals(R.id.planPicker, navHost.navController.currentDestination?.id)
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is PlanPickerFragment }
        val picker = navHost.childFragmentManager.primaryNavigationFragment as PlanPickerFragment
        val viewModel = ViewModelProvider(picker)[PlanPickerViewModel::class.java]
        runUntil { !viewModel.state.value.isLoading }

        val plans = viewModel.state.value.cards
        assertEquals(listOf("Essential" to "£4.99/month", "Premium" to "£9.99/month"), plans.map { it.card.title to it.card.billingHeadlineInfo })
        // The read-only card cannot be bought.
        assertEquals(listOf(false, true), plans.map { it.canBuy })

        viewModel.emitEvent(PlanPickerEvent.BuyClicked(plans[1].card))
        runUntil { viewModel.state.value.message != null }
        assertEquals(PlanPickerMessage.NotPurchased(plans[1].card), viewModel.state.value.message)
        assertEquals(false, viewModel.state.value.isSubscribed)
        // The screen shows it.
        val notPurchased = "Premium was not purchased. Your account has not been charged."
        runUntil { notPurchased in texts(picker.requireView()) }
        assertTrue(notPurchased in texts(picker.requireView()))
    }

    /** The plan picker's entry in the main screen's bottom bar, once the plans on offer are known (hidden: none). */
    private fun startOnMainWithPlanPickerEntry(): Pair<MainActivity, PlanPickerView> {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        val main = navHost.childFragmentManager.primaryNavigationFragment as MainFragment
        val entry = main.requireView().requireViewById<ViewGroup>(R.id.view_bottom_tabs).children.filterIsInstance<PlanPickerView>().single()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        runUntil { entry.isVisible }
        return activity to entry
    }

    @Test
    fun theMainScreensPlanPickerEntryNamesThePlansOnOfferAndOpensThePlanPickerOnThem() {
        val (activity, entry) = startOnMainWithPlanPickerEntry()
        assertEquals(activity.getString(R.string.main_plan_picker_monthly), entry.text.toString())

        entry.performClick()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is PlanPickerFragment }
        val picker = navHost.childFragmentManager.primaryNavigationFragment as PlanPickerFragment
        assertEquals("Monthly", picker.requireArguments().getString(PlanPickerViewModel.ARG_SECTION))
        assertEquals(MainNavigationViewModel.SOURCE_PLAN_PICKER_ENTRY, picker.requireArguments().getString(PlanPickerViewModel.ARG_SOURCE))
    }

    @Test
    fun anAccountWithAPlanHasNoPlanPickerEntry() {
        server.entitlements["premium"] = "ACTIVE"
        val (_, entry) = startOnMainWithPlanPickerEntry()
        assertFalse(entry.isVisible)
    }

    /** The texts [view] shows (its Compose nodes, merged as the user reads them), each with its node. */
    private fun texts(view: View): Map<String, SemanticsNode> {
        fun nodes(v: View): List<SemanticsNode> = (v as? ViewRootForTest)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true)
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { nodes(g.getChildAt(it)) } }.orEmpty()
        return nodes(view).associateBy { it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { t -> t.text } }
    }

    @Test
    fun plansThatFailedToLoadAreShownUnavailableAndTryAgainShowsThemOnceTheBackendAnswers() {
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val cards = handlers.getValue("/products/cards/plan-picker")
        handlers["/products/cards/plan-picker"] = BackendHandler { 503 to mapOf("error" to "UNAVAILABLE") }
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)!!).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.navController.currentDestination?.id == R.id.main }
        activity.mainNavigationDestinationEvents.send(MainActivityDestinations.PlanPickerMonthly)
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is PlanPickerFragment }
        val picker = navHost.childFragmentManager.primaryNavigationFragment as PlanPickerFragment
        runUntil { "Plans could not be loaded." in texts(picker.requireView()) }
        assertEquals(listOf(true, false), listOf("Plans could not be loaded." in texts(picker.requireView()), "Essential" in texts(picker.requireView())))

        // The backend answers again: Try again shows the plans' cards.
        handlers["/products/cards/plan-picker"] = cards
        texts(picker.requireView()).getValue("Try again").config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { "Essential" in texts(picker.requireView()) }
        val shown = texts(picker.requireView()).keys
        assertTrue("$shown", shown.containsAll(listOf("Essential", "£4.99/month", "Premium", "£9.99/month")))
        assertEquals(false, "Plans could not be loaded." in shown)
    }
}
