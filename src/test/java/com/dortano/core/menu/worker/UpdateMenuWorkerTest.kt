package com.dortano.core.menu.worker

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker.Result
import com.dortano.core.menu.models.Menu
import com.dortano.core.menu.repository.MenuRepository
import com.dortano.core.menu.usecase.FetchFreshMenuUseCase
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.feature.localisation.repository.LocalisationRepository
import com.dortano.feature.workerParameters
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class UpdateMenuWorkerTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = BackendMoshi.create()
    private val api = BackendApi(BackendSettings(context), OkHttpClient(), moshi)
    private val menus = MenuRepository()

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun worker(runAttemptCount: Int = 0) = UpdateMenuWorker(
        context,
        workerParameters(runAttemptCount),
        FetchFreshMenuUseCase(BootstrapRemoteDataSource(api, LocalisationRepository(context, api, moshi)), menus),
    )

    @Test
    fun theAppsWorkerLoadsTheTerritorysMenu() {
        val factory = (context as Configuration.Provider).workManagerConfiguration.workerFactory
        assertTrue(factory.createWorker(context, UpdateMenuWorker::class.java.name, workerParameters()) is UpdateMenuWorker)

        assertEquals(Result.success(), runBlocking { worker().doWork() })
        val menu = menus.menu.value!!
        assertTrue(menu.id.startsWith("menu-"))
        val home = menu.items.first() as Menu.MenuItem.Item
        assertEquals("Home", home.title)
        assertTrue(home.isDefaultChild)
        assertTrue(menu.items[1] is Menu.MenuItem.Link)
    }

    @Test
    fun aFailedLoadRetriesUntilTheThirdRunThenFails() {
        server.stop()
        assertEquals(Result.retry(), runBlocking { worker(runAttemptCount = 1).doWork() })
        assertEquals(Result.failure(), runBlocking { worker(runAttemptCount = 2).doWork() })
        assertNull(menus.menu.value)
    }
}
