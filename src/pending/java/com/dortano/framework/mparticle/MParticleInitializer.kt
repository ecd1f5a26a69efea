/*
 * Starts the mParticle SDK when its feature flag is on. MParticleInitTask gets its dependencies
 * from Hilt's singleton graph through MParticleEntryPoint. It builds MParticleOptions from the app
 * and mParticle settings, then calls MParticle.start on the main dispatcher. When identification
 * succeeds, the work is handed to MParticleManager.onUserIdentified on the shared scope; a failure
 * is only logged.
 */
package com.dortano.framework.mparticle

import android.content.Context
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.identity.BaseIdentityTask
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.IdentityHttpResponse
import com.mparticle.networking.NetworkOptions
import com.dortano.core.info.AppInfo
import com.dortano.core.logging.Logger
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlagProvider
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class MParticleInitializer {
    /**
     * This is a Hilt entry point on the singleton component, so a class that is not itself
     * injected can fetch app-wide bindings on demand.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface MParticleEntryPoint {
        fun featureFlags(): FeatureFlagProvider
        fun appInfo(): AppInfo
        fun dispatcherProvider(): DispatcherProvider
        fun mParticleInfo(): MParticleInfo
        fun mParticleManager(): MParticleManager
        fun scope(): CoroutineScope
    }

    private class MParticleInitTask(
        private val hiltEntryPoint: MParticleEntryPoint,
        private val context: Context,
    ) {
        suspend fun start() {
            // With the flag off nothing is configured and MParticle.start is never called, so
            // neither identity listener can fire.
            if (!hiltEntryPoint.featureFlags().isEnabled(FeatureFlag.MParticle)) {
                return
            }

            val mParticleInfo = hiltEntryPoint.mParticleInfo()
            val appInfo = hiltEntryPoint.appInfo()
            // Certificate pinning is turned off in development only when the build is debug.
            val networkOptions = NetworkOptions.builder()
                .setPinningDisabledInDevelopment(appInfo.isDebug())
                .build()
            val options = MParticleOptions.builder(context).apply {
                credentials(mParticleInfo.key, mParticleInfo.secret)
                dataplan(mParticleInfo.dataPlanId, mParticleInfo.dataPlanVersion)
                uploadInterval(600) // 10 minutes
                androidIdEnabled(false)
                networkOptions(networkOptions)
                // Both listeners are attached before the options are built, so the identify result
                // reaches logIdentityFailure or onIdentitySuccess.
                identifyTask(
                    BaseIdentityTask()
                        .addFailureListener { result -> logIdentityFailure(result) }
                        .addSuccessListener { result -> onIdentitySuccess(hiltEntryPoint, result) },
                )
                // isDebug selects both VERBOSE logging and the Development environment; a release
                // build gets INFO and Production.
                logLevel(if (appInfo.isDebug()) MParticle.LogLevel.VERBOSE else MParticle.LogLevel.INFO)
                environment(
                    if (appInfo.isDebug()) {
                        MParticle.Environment.Development
                    } else {
                        MParticle.Environment.Production
                    },
                )
            }.build()
            // The options are built on the caller's dispatcher; only MParticle.start itself is
            // moved to the main dispatcher from the provider.
            withContext(hiltEntryPoint.dispatcherProvider().main()) {
                MParticle.start(options)
            }
        }

        private fun onIdentitySuccess(hiltEntryPoint: MParticleEntryPoint, result: IdentityApiResult) {
            Logger.info { "MParticle successfully initialized with userId: ${result.user.id}" }
            // The manager call runs on the io dispatcher in the shared scope, so the listener
            // returns without waiting for it.
            hiltEntryPoint.scope().launch(hiltEntryPoint.dispatcherProvider().io()) {
                hiltEntryPoint.mParticleManager().onUserIdentified()
            }
        }

        private fun logIdentityFailure(result: IdentityHttpResponse?) {
            // result is nullable; a null response is still logged, with its errors shown as null.
            Logger.error { "Failed while identifying user: ${result?.errors}" }
        }
    }
}
