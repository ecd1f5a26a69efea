package com.sky.sps.utils

import com.sky.sps.time.TimeDataSource
import java.util.concurrent.TimeUnit

internal class UtcTimeFormatter(private val timeDataSource: TimeDataSource) {
    /**
     * Whole seconds since the Unix epoch, as text.
     */
    fun getUtcTimeInUnix(timeMillis: Long): String = TimeUnit.MILLISECONDS.toSeconds(timeMillis).toString()
}
