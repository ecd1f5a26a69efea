package com.galratec.eventhub

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.Multibinds

/**
 * The event hub's subscribers: features add theirs with @IntoSet; the set may be empty.
 */
@Module
@InstallIn(SingletonComponent::class)
interface EventHubModule {
    @Multibinds
    fun eventSubscribers(): Set<InitializerRegistry.Initializer>
}
