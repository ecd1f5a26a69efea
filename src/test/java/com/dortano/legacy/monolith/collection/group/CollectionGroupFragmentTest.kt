package com.dortano.legacy.monolith.collection.group

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.collection.CollectionActivity
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import com.selnelix.corecomponents.view.collections.rail.CollectionRailView
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

/** The collection group screen, opened for a collection that is not a grid, shows the collection's rails from the backend. */
@RunWith(RobolectricTestRunner::class)
class CollectionGroupFragmentTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()

    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    private fun open(baseUrl: String): CollectionActivity {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, baseUrl).commit()
        val params = CollectionIntentParams("Kids", null, null, null, null, "kids-GB", alias = null)
        val activity = activities.build(CollectionActivity::class.java, CollectionActivity.newIntent(context, params)).setup().get()
        repeat(60) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        return activity
    }

    private fun railTitles(list: RecyclerView): List<String> = (0 until list.childCount).map { list.getChildAt(it) }
        .filterIsInstance<CollectionRailView>()
        .flatMap { rail -> (0 until rail.childCount).map { (rail.getChildAt(it) as TextView).text.toString() } }

    @Test
    fun aNonGridCollectionShowsItsRailsFromTheBackend() {
        val activity = open(server.baseUrl)
        val fragment = activity.supportFragmentManager.fragments.single()
        assertTrue(fragment is CollectionGroupFragment)
        val list = activity.requireViewById<RecyclerView>(R.id.collectionItemsHolder)
        assertEquals(View.VISIBLE, list.visibility)
        val kinds = server.catalogue.map { it.type }.distinct().size
        assertEquals(kinds, list.adapter?.itemCount)
        assertTrue(railTitles(list).toString(), "The Long Night" in railTitles(list))
    }

    @Test
    fun aRecreatedScreenKeepsOneCollectionFragment() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val params = CollectionIntentParams("Kids", null, null, null, null, "kids-GB", alias = null)
        val controller = activities.build(CollectionActivity::class.java, CollectionActivity.newIntent(context, params)).setup()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.single() is CollectionGroupFragment)
    }

    @Test
    fun theScreenRefreshesTheEntitlementsItLaysItsRailsOutBy() {
        server.signedInEmail = "viewer@example.com"
        server.entitlements["premium"] = "ACTIVE"
        val fragment = open(server.baseUrl).supportFragmentManager.fragments.single() as CollectionGroupFragment
        val viewModel = ViewModelProvider(fragment)[CollectionViewModel::class.java]
        for (i in 1..100) {
            if (runBlocking { viewModel.hasEntitlement() }) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(runBlocking { viewModel.hasEntitlement() })
    }

    @Test
    fun anUnreachableBackendShowsTheError() {
        val down = BackendStubServer().start().also { it.stop() }
        val activity = open(down.baseUrl)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.errorView).visibility)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.collectionItemsHolder).visibility)
    }
}
