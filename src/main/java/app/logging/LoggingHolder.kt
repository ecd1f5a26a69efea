/*
 * Holds the shared LogWriter used by Logger2 and NativeLogDelegate. On first access it registers a
 * NativeLogDelegate with NativeLogger, so native-side log calls reach the same writer.
 */
package app.logging

import com.sky.core.player.addon.common.internal.util.NativeLogger
import com.sky.core.player.sdk.data.LoggingConfiguration
import writer.LogWriter

internal object LoggingHolder {
    /**
     * Volatile so that a writer swapped in by configure is visible to threads that are already
     * logging.
     */
    @Volatile
    var delegate: LogWriter? = null

    init {
        NativeLogger.setLogDelegate(NativeLogDelegate(
            4,
            this,
            LoggingHolder::class.java,
            "kmpToCvsdkLogDelegate",
            "kmpToCvsdkLogDelegate(Lcom/sky/core/player/addon/common/internal/util/LogLevel;Ljava/lang/String;Ljava/lang/Throwable;Lkotlin/jvm/functions/Function0;)V",
            0
        ))
    }

    fun configure(loggingConfiguration: LoggingConfiguration) {
        // Each configure call replaces the writer with a new one instead of adjusting the old one.
        delegate = LogWriter().also {
            it.minLogLevel = loggingConfiguration.minLogLevel
        }
    }
}
