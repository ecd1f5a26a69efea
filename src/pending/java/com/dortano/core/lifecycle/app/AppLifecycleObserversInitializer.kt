package com.dortano.core.lifecycle.app

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.dortano.core.cryptography.cipher.CipherMigrationInitializer
import di.ServiceLocator
import startup.AppInitializer

/**
 * Adds the provided observers to the process-wide lifecycle.
 */
public class AppLifecycleObserversInitializer : AppInitializer<Unit> {

    override fun create(context: Context) {
        registerObservers(context)
    }

    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return listOf(CipherMigrationInitializer::class.java)
    }

    public fun registerObservers(context: Context) {
        // Lifecycle.addObserver must run on the main thread, and an observer added late still
        // receives the events up to the current state.
        ProcessLifecycleOwner.get().lifecycle.run {
            resolveObservers(context).forEach(::addObserver)
        }
    }

    private fun resolveObservers(context: Context): Set<ChannelsEvent> {
        return ServiceLocator.resolve(context, ObserversProvider::class.java).observers
    }

    public interface ObserversProvider {
        public fun getObservers(): Set<@JvmSuppressWildcards ChannelsEvent>
    }
}
