package com.galratec.eventhub

import android.content.Context
import com.dortano.core.coroutines.DispatcherProvider
import com.dortano.core.logging.LoggerAppInitializer
import startup.AppInitializer
import di.ServiceLocator
import kotlinx.coroutines.CoroutineScope

class EventHubInitializer : AppInitializer<Unit> {
    override fun initialize(context: Context) {
        initializeEventHub(context)
    }

    fun initializeEventHub(context: Context) {
        val dependencies = ServiceLocator.get(context, Dependencies::class.java)
        // In a context sum the right side wins, so this dispatcher replaces any in scope. The Job
        // of scope is kept, so cancelling scope also cancels this one.
        val eventCoroutineScope = CoroutineScope(dependencies.scope.coroutineContext + dependencies.dispatcherProvider.dispatcher())

        // The registry is initialized before any subscriber is registered.
        InitializerRegistry.initialize(eventCoroutineScope, ScopeCallback())
        dependencies.eventSubscribers.forEach { InitializerRegistry.register(it) }
    }

    override fun getDependencies(): List<Class<out AppInitializer<*>>> = listOf(
        LoggerAppInitializer::class.java,
    )

    interface Dependencies {
        val scope: CoroutineScope
        val dispatcherProvider: DispatcherProvider
        val eventSubscribers: Set<InitializerRegistry.Initializer>
    }
}
