package com.dortano.core.logging

import android.content.Context
import com.dortano.core.cryptography.cipher.CipherMigrationInitializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import androidx.startup.Initializer

/**
 * Initializer in charge of installing the provided loggers
 */
public class LoggerAppInitializer : Initializer<Unit> {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    public interface LoggersProvider {
        public fun getLoggers(): Set<@JvmSuppressWildcards LogWriter>
    }

    override fun create(context: Context) {
        installLoggers(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(CipherMigrationInitializer::class.java)
    }

    public fun installLoggers(context: Context) {
        // Installs every logger in the set, and an empty set installs nothing.
        resolveProvider(context).getLoggers().forEach { Logger.install(it) }
    }

    private fun resolveProvider(context: Context): LoggersProvider {
        return EntryPointAccessors.fromApplication(context, LoggersProvider::class.java)
    }
}
