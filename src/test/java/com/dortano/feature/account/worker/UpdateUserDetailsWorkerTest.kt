package com.dortano.feature.account.worker

import android.content.Context
import androidx.work.ListenableWorker.Result
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.account.datasource.UserDetailsDataSource
import com.dortano.feature.account.usecase.GetAndUpdateUserDetailsUseCase
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import com.dortano.feature.entitlementsrefresh.ShouldRefreshEntitlementsUseCase
import com.dortano.feature.workerParameters
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class UpdateUserDetailsWorkerTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = BackendMoshi.create()
    private val details = UserDetailsDataSource(context, moshi)
    private val getAndUpdate = GetAndUpdateUserDetailsUseCase(BackendApi(BackendSettings(context), OkHttpClient(), moshi), details)
    private val enabledFlags = mutableSetOf<FeatureFlag>()
    private val flags = object : FeatureFlags {
        override fun isEnabled(feature: FeatureFlag) = feature in enabledFlags
    }

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.signedInEmail = "viewer@example.com"
    }

    @After
    fun tearDown() = server.stop()

    private fun updateUserDetails(): Result = runBlocking {
        UpdateUserDetailsWorker(context, workerParameters(), flags, getAndUpdate, ShouldRefreshEntitlementsUseCase(details)).doWork()
    }

    @Test
    fun theSignedInUsersDetailsAreKeptUnpaid() {
        assertEquals(Result.success(), updateUserDetails())
        val kept = details.get()!!
        assertEquals(emptyList<Any>(), kept.entitlements)
        assertEquals("UNPAID", kept.segmentation.account.single().name)
    }

    @Test
    fun aPendingEntitlementLeavesTheUpdateToTheEntitlementsRefresh() {
        server.entitlements["sports"] = "PENDING"
        updateUserDetails()
        server.entitlements["sports"] = "ACTIVE"
        assertEquals(Result.success(), updateUserDetails())
        assertEquals("PENDING", details.get()!!.entitlements.single().state)

        assertEquals(Result.success(), runBlocking { EntitlementsRefreshWorker(context, workerParameters(), EntitlementsRefreshManager(getAndUpdate)).doWork() })
        assertEquals("ACTIVE", details.get()!!.entitlements.single().state)
    }

    @Test
    fun withEntitlementValidationOnTheWorkerSkipsTheUpdate() {
        enabledFlags += FeatureFlag.EntitlementValidation
        assertEquals(Result.success(), updateUserDetails())
        assertNull(details.get())
    }

    @Test
    fun aFailedCallLeavesTheWorker() {
        server.signedInEmail = null
        assertThrows(IOException::class.java) { updateUserDetails() }
        assertNull(details.get())
    }
}
