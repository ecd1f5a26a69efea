package config

import okhttp3.logging.HttpLoggingInterceptor

/**
 * How much of each SPS request and response the HTTP log shows.
 */
object LogConfig {
    @JvmField
    val OKHTTP_LOG_LEVEL: HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.BASIC
}
