/*
 * Starts the mParticle SDK at app startup, after the logger initializer, but only when the
 * MParticle feature flag is on. create takes its dependencies from the Hilt singleton graph. It
 * then launches a coroutine on the main dispatcher that checks the flag, builds network and SDK
 * options from MParticleInfo, and starts the SDK on the io dispatcher. The identify task attached
 * to the options logs a failure as a warning. On success, it logs the user id and tracks an
 * IdentifySuccess event on the default dispatcher.
 */
package com.dortano.framework.mparticle.initializer

import android.annotation.SuppressLint
import android.content.Context
import androidx.startup.Initializer
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.identity.BaseIdentityTask
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.IdentityHttpResponse
import com.mparticle.networking.NetworkOptions
import com.dortano.core.coroutines.DispatcherProvider
import com.dortano.core.logging.LoggerAppInitializer
import com.dortano.framework.mparticle.MParticleEvent
import com.dortano.framework.mparticle.MParticleTracker
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dortano.core.logging.Logger
import mparticleinfo.MParticleInfo
import network.NetworkOptionsProvider

class MParticleAppInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(LoggerAppInitializer::class.java)
    }

    @SuppressLint("MParticleInitialization")
    override fun create(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(context, MParticleEntryPoint::class.java)
        with(entryPoint) {
            // create returns at once. The flag check and the SDK start happen later in the
            // injected scope, so the SDK may not be running yet when create returns.
            scope().launch(coroutineDispatchers().main) {
                // Check the feature flag before starting the mParticle SDK.
                val enabled = featureFlagProvider().isEnabled(FeatureFlag.MParticle)
                // When the flag is off, the SDK is never started and no identify task is attached.
                if (enabled.not()) return@launch

                val mParticleInfo = mParticleInfo()
                with(mParticleInfo) {
                    val networkOptions = NetworkOptions.builder()
                        .setPinningDisabledInDevelopment(networkOptionsProvider().pinningDisabledInDevelopment)
                        .build()
                    // key, apiSecret, dataPlanId, dataPlanVersion and isProduction come from the
                    // MParticleInfo brought into scope by the with block.
                    val mParticleOptions = MParticleOptions.builder(context)
                        .credentials(key, apiSecret)
                        .dataplan(dataPlanId, dataPlanVersion)
                        .uploadInterval(600)
                        .androidIdEnabled(false)
                        .networkOptions(networkOptions)
                        .identifyTask(
                            BaseIdentityTask()
                                .addFailureListener {
                                    onIdentityFailure(it)
                                }
                                .addSuccessListener {
                                    // entryPoint and mParticleInfo are captured here so the
                                    // success path can reach the scope, the tracker and the
                                    // production flag.
                                    onIdentitySuccess(entryPoint, mParticleInfo, it)
                                },
                        )
                        .logLevel(if (isProduction) MParticle.LogLevel.INFO else MParticle.LogLevel.VERBOSE)
                        .environment(if (isProduction) MParticle.Environment.Production else MParticle.Environment.Development)
                        .build()

                    // The options are built on the main dispatcher, while MParticle.start itself
                    // runs on the io dispatcher.
                    withContext(coroutineDispatchers().io) {
                        MParticle.start(mParticleOptions)
                    }
                }
            }
        }
    }

    private fun onIdentityFailure(identityHttpResponse: IdentityHttpResponse?) {
        // The message is passed to the logger as a lambda rather than as a prebuilt string.
        Logger.warn(message = { identityFailureMessage(identityHttpResponse) }, tag = "mParticle")
    }

    private fun identityFailureMessage(identityHttpResponse: IdentityHttpResponse?): String {
        // The safe call means a null response still gives a message, ending in "null".
        return "Failed while identifying user: ${identityHttpResponse?.errors}"
    }

    private fun onIdentitySuccess(entryPoint: MParticleEntryPoint, mParticleInfo: MParticleInfo, result: IdentityApiResult) {
        with(entryPoint) {
            // Logging and tracking run in the injected scope on the default dispatcher, not inside
            // the SDK's success callback.
            scope().launch(coroutineDispatchers().default) {
                Logger.info(message = { identitySuccessMessage(result, mParticleInfo) }, tag = "mParticle")
                mParticleTracker().track(MParticleEvent.MParticleEventType.IdentifySuccess)
            }
        }
    }

    private fun identitySuccessMessage(
        result: IdentityApiResult,
        mParticleInfo: MParticleInfo,
    ): String {
        // Example: user id 42 with isProduction true gives "...userId: 42 in prod=true".
        return "mParticle successfully initialized with userId: ${result.user.id} in prod=${mParticleInfo.isProduction}"
    }

    /**
     * Exposes the singleton bindings this initializer needs. create reads all of them, and
     * onIdentitySuccess reads the scope, the dispatchers and the tracker.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface MParticleEntryPoint {
        fun scope(): CoroutineScope
        fun coroutineDispatchers(): DispatcherProvider
        fun networkOptionsProvider(): NetworkOptionsProvider
        fun mParticleInfo(): MParticleInfo
        fun featureFlagProvider(): FeatureFlags
        fun mParticleTracker(): MParticleTracker
    }
}
