/*
 * Sets up the event hub during androidx.startup. It pulls app-wide objects from Hilt, builds a
 * coroutine scope for event work, passes that scope to InitializerRegistry, and then registers
 * each bound subscriber. The dependency list makes startup run the logger initializer first.
 */
package com.galratec.eventhub

import android.content.Context
import androidx.startup.Initializer
import com.dortano.core.coroutines.DispatcherProvider
import com.dortano.core.logging.LoggerAppInitializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope

class EventHubInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        initializeEventHub(context)
    }

    fun initializeEventHub(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(context, Dependencies::class.java)
        // The new scope reuses the shared scope's job, so cancelling that scope also stops event
        // work, but it runs on the provider's default dispatcher.
        val eventCoroutineScope = CoroutineScope(dependencies.scope.coroutineContext + dependencies.dispatcherProvider.default)

        InitializerRegistry.initialize(eventCoroutineScope, ScopeCallback())
        dependencies.eventSubscribers.forEach { InitializerRegistry.register(it) }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        LoggerAppInitializer::class.java,
    )

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val scope: CoroutineScope
        val dispatcherProvider: DispatcherProvider
        // @JvmSuppressWildcards keeps the Java type as a plain Set, so Dagger can match it to the
        // multibound set of subscribers.
        val eventSubscribers: Set<@JvmSuppressWildcards InitializerRegistry.Initializer>
    }
}
