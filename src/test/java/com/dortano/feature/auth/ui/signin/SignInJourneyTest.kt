package com.dortano.feature.auth.ui.signin

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.background.systemjob.SystemJobService
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.postauthentication.PostAuthenticationWork
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class SignInJourneyTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper take the backend's answers until [done] (ten seconds at most). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            TimeUnit.MILLISECONDS.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun signingInFromTheAppsNavigationRunsTheStartAgainAndLandsHome() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        // As on a device: WorkManager runs work in the app's own process once the network is validated.
        context.applicationInfo.processName = context.packageName
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.navController
        idleUntil { navController.currentDestination?.id == R.id.main }

        navController.navigate(R.id.signIn)
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is SignInFragment }
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as SignInFragment
        val viewModel = ViewModelProvider(fragment)[SignInViewModel::class.java]
        viewModel.emitEvent(SignInUiEvent.EmailChanged(" Viewer@Example.com"))
        viewModel.emitEvent(SignInUiEvent.PasswordChanged("secret"))
        viewModel.emitEvent(SignInUiEvent.SignInClicked)

        idleUntil { navController.currentDestination?.id == R.id.main }
        assertEquals("viewer@example.com", server.signedInEmail)
        assertEquals(R.id.main, navController.currentDestination?.id)
        assertEquals(false, navController.currentBackStack.value.any { it.destination.id == R.id.signIn })
        // The account's post-authentication work is queued and runs: its only persona becomes the current one.
        val work = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(PostAuthenticationWork.UNIQUE_WORK_NAME).get() }
        assertEquals(4, work().size)
        // JobScheduler runs it through WorkManager's service, which the manifest declares.
        context.packageManager.getServiceInfo(ComponentName(context, SystemJobService::class.java), 0)
        // While it waits WorkManager turns on its boot receiver, which the manifest declares: a reboot schedules it again.
        val onBoot = context.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName), PackageManager.MATCH_DISABLED_COMPONENTS)
        assertEquals(listOf(RescheduleReceiver::class.java.name), onBoot.map { it.activityInfo.name })
        idleUntil { work().all { it.state.isFinished } }
        assertEquals(List(4) { WorkInfo.State.SUCCEEDED }, work().map { it.state })
        val currentPersona = CurrentPersonaDataSource(context, BackendMoshi.create())
        assertEquals("viewer" to true, currentPersona.get()?.displayName to currentPersona.isDefault)
    }
}
