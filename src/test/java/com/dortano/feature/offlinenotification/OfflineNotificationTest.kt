package com.dortano.feature.offlinenotification

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.myaccount.ui.MyAccountFragment
import com.dortano.feature.myaccount.ui.MyAccountViewModel
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.fenrario.dortano.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStubServer

/** The offline notice of a screen (my account's): shown when the network goes, the screen reloads when it comes back. */
@RunWith(RobolectricTestRunner::class)
class OfflineNotificationTest {

    private val server = BackendStubServer().start()

    @After
    fun tearDown() = server.stop()

    private fun runUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun losingTheNetworkTellsTheUserAndItsReturnReloadsMyAccount() {
        server.signedInEmail = "viewer@example.com"
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(context, destination = MainActivityDestinations.MyAccountPlans)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        runUntil { navHost.childFragmentManager.primaryNavigationFragment is MyAccountFragment }
        val viewModel = ViewModelProvider(navHost.childFragmentManager.primaryNavigationFragment!!)[MyAccountViewModel::class.java]
        runUntil { viewModel.state.value.territory != null }
        assertEquals("GB", viewModel.state.value.territory)
        assertEquals(emptyList<String>(), viewModel.state.value.plans)

        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork!!
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.offline_notification), ShadowToast.getTextOfLatestToast())

        server.entitlements["sports"] = "ACTIVE"
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        runUntil { viewModel.state.value.plans.isNotEmpty() }
        assertEquals(listOf("sports"), viewModel.state.value.plans)
    }
}
