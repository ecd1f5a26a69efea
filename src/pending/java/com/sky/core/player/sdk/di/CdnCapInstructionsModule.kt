/*
 * Declares a Kodein module that binds CdnCapInstructionsService to a single
 * CdnCapInstructionsServiceImpl per container, created on first retrieval. It is built from the
 * caching OkHttp client, the config-file root URL data source and the async coroutine scope, each
 * resolved from the same container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.remoteconfiguration.cdncapinstructions.CdnCapInstructionsService
import com.sky.core.player.sdk.remoteconfiguration.cdncapinstructions.CdnCapInstructionsServiceImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton

internal object CdnCapInstructionsModule {
    val module = DI.Module(name = "CdnCapInstructionsModule") {
        bind<CdnCapInstructionsService>() with singleton {
            CdnCapInstructionsServiceImpl(
                okHttpClient = instance("CACHING_OKHTTP_CLIENT"),
                configFileRootUrlDataSource = instance(),
                coroutineScope = instance("ASYNC_COROUTINE_SCOPE"),
            )
        }
    }
}
