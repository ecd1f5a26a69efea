package com.dortano.core.logging

import android.content.Context
import com.dortano.core.cryptography.cipher.CipherMigrationInitializer
import di.ServiceLocator
import log.BrowseIntent
import log.Logger
import startup.AppInitializer

/**
 * Initializer in charge of installing the provided loggers
 */
public class LoggerAppInitializer : AppInitializer<Unit> {

    public interface LoggersProvider {
        public fun getLoggers(): Set<@JvmSuppressWildcards BrowseIntent>
    }

    override fun create(context: Context) {
        installLoggers(context)
    }

    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return listOf(CipherMigrationInitializer::class.java)
    }

    public fun installLoggers(context: Context) {
        // Installs every logger in the set, and an empty set installs nothing.
        resolveProvider(context).loggers.forEach { Logger.install(it) }
    }

    private fun resolveProvider(context: Context): LoggersProvider {
        return ServiceLocator.resolve(context, LoggersProvider::class.java)
    }
}
