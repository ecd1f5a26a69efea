package com.dortano.core.time.usecase

import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendSettings
import com.dortano.core.time.ServerClock
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Syncs the app's clock with the backend's: asks the backend for its time (the Date of its answer)
 * and keeps how far the device's clock is from it, measured from the middle of the round trip.
 */
class SyncClockUseCase @Inject constructor(
    private val client: OkHttpClient,
    private val settings: BackendSettings,
    private val clock: ServerClock,
) {
    /** Whether the clock was synced: false when the backend could not be reached or told no time. */
    suspend fun sync(): Boolean = withContext(Dispatchers.IO) {
        try {
            val sent = System.currentTimeMillis()
            client.newCall(Request.Builder().url(settings.baseUrl).head().build()).execute().use { response ->
                val received = System.currentTimeMillis()
                val serverTime = response.headers.getDate("Date") ?: throw IOException("no Date in the backend's answer")
                clock.keepOffset(serverTime.time - (sent + received) / 2)
            }
            true
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "clock not synced" }
            false
        }
    }

    private companion object {
        const val TAG = "SyncClock"
    }
}
