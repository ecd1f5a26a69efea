package com.dortano.core.lifecycle.activity

import android.app.Application
import android.content.Context
import com.dortano.core.cryptography.cipher.CipherMigrationInitializer
import di.ServiceLocator
import startup.AppInitializer

/**
 * Initializer in charge of registering [Application.ActivityLifecycleCallbacks]
 */
public class ActivityLifecycleCallbacksInitializer : AppInitializer<Unit> {

    public interface ActivityCallbacksProvider {
        public fun getCallbacks(): Set<@JvmSuppressWildcards Application.ActivityLifecycleCallbacks>
    }

    override fun create(context: Context) {
        registerCallbacks(context)
    }

    /**
     * CipherMigrationInitializer is declared as a dependency, so the startup graph orders it
     * relative to this initializer.
     */
    override fun dependencies(): List<Class<out AppInitializer<*>>> {
        return listOf(CipherMigrationInitializer::class.java)
    }

    public fun registerCallbacks(context: Context) {
        val provider = resolveProvider(context)
        // Throws ClassCastException unless the context is the Application itself, for example when
        // it is an Activity context.
        val application = context as Application
        // Each call registers every callback in the set, and an empty set registers nothing.
        provider.callbacks.forEach {
            application.registerActivityLifecycleCallbacks(it)
        }
    }

    private fun resolveProvider(context: Context): ActivityCallbacksProvider {
        return ServiceLocator.resolve(context, ActivityCallbacksProvider::class.java)
    }
}
