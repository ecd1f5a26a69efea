/*
 * Adds every LifecycleObserver in Hilt's singleton-scoped set to the process-wide lifecycle of
 * ProcessLifecycleOwner during androidx.startup, after CipherMigrationInitializer has run.
 * resolveObservers pulls the set through the ObserversProvider entry point, and registerObservers
 * adds the observers one at a time.
 */
package com.dortano.core.lifecycle.app

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.dortano.core.cryptography.cipher.CipherMigrationInitializer
import androidx.lifecycle.LifecycleObserver
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import androidx.startup.Initializer

public class AppLifecycleObserversInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        registerObservers(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(CipherMigrationInitializer::class.java)
    }

    public fun registerObservers(context: Context) {
        ProcessLifecycleOwner.get().lifecycle.run {
            // addObserver on this lifecycle expects the main thread. An observer added late still
            // receives the events up to the lifecycle's current state.
            resolveObservers(context).forEach(::addObserver)
        }
    }

    private fun resolveObservers(context: Context): Set<LifecycleObserver> {
        return EntryPointAccessors.fromApplication(context, ObserversProvider::class.java).getObservers()
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    public interface ObserversProvider {
        public fun getObservers(): Set<@JvmSuppressWildcards LifecycleObserver>
    }
}
