/*
 * Registers every Activity lifecycle callback in Hilt's singleton-scoped set against the
 * Application during androidx.startup. Startup runs CipherMigrationInitializer before this one.
 * create hands off to registerCallbacks, which resolves the ActivityCallbacksProvider entry point
 * from the application and registers the callbacks one at a time, so an empty set registers
 * nothing.
 */
package com.dortano.core.lifecycle.activity

import android.app.Application
import android.content.Context
import com.dortano.core.cryptography.cipher.CipherMigrationInitializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import androidx.startup.Initializer

/**
 * Initializer in charge of registering [Application.ActivityLifecycleCallbacks]
 */
public class ActivityLifecycleCallbacksInitializer : Initializer<Unit> {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    public interface ActivityCallbacksProvider {
        public fun getCallbacks(): Set<@JvmSuppressWildcards Application.ActivityLifecycleCallbacks>
    }

    override fun create(context: Context) {
        registerCallbacks(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(CipherMigrationInitializer::class.java)
    }

    public fun registerCallbacks(context: Context) {
        val provider = resolveProvider(context)
        // The cast requires an Application; any Context that is not one throws ClassCastException
        // here, before any callback is registered.
        val application = context as Application
        provider.getCallbacks().forEach {
            application.registerActivityLifecycleCallbacks(it)
        }
    }

    private fun resolveProvider(context: Context): ActivityCallbacksProvider {
        return EntryPointAccessors.fromApplication(context, ActivityCallbacksProvider::class.java)
    }
}
