package com.dortano.core.time

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The time as the backend tells it: the device's clock corrected by the offset the last clock sync
 * found (none before the first), kept across starts.
 */
class ServerClock @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** How far the backend's clock is ahead of the device's, in milliseconds. */
    val offsetMillis: Long
        get() = preferences.getLong(KEY_OFFSET, 0L)

    fun currentTimeMillis(): Long = System.currentTimeMillis() + offsetMillis

    fun keepOffset(offsetMillis: Long) {
        preferences.edit().putLong(KEY_OFFSET, offsetMillis).apply()
    }

    private companion object {
        const val PREFERENCES = "server_clock"
        const val KEY_OFFSET = "offset_millis"
    }
}
