package com.sky.core.player.sdk.addon.di

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.AddonTokenProvider
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.data.ObfuscatedPersonaId
import com.sky.core.player.addon.common.data.ObfuscatedProfileId
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.internal.data.PlayerMetadata
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.addon.common.internal.util.NativeLogger
import com.sky.core.player.addon.common.internal.util.URLEncoder
import com.sky.core.player.sdk.addon.AdInsertionErrorDispatcher
import com.sky.core.player.sdk.addon.AddonErrorDispatcher
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParser
import com.sky.core.player.sdk.addon.freewheel.parser.FreewheelParserImpl
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractor
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractorArgs
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelInteractorImpl
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelTrackingInteractor
import com.sky.core.player.sdk.addon.freewheel.service.FreewheelTrackingInteractorImpl
import com.sky.core.player.sdk.addon.networkLayer.KtorNetworkApi
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.kodein.di.DI
import org.kodein.di.bindFactory
import org.kodein.di.bindInstance
import org.kodein.di.bindProvider
import org.kodein.di.instance
import org.kodein.di.bindSingleton

/**
 * The add-ons' DI container: what the add-on manager was created with (device context, app and
 * advertising configuration, the obfuscated ids by service, the DRM device id, the delegate held
 * weakly, player metadata, the token provider), over the SDK's own container ([coreInjector]) when
 * there is one. Without it, the add-ons get their own [ASYNC_COROUTINE_SCOPE].
 */
class AddonInjectorImpl(
    private val deviceContext: DeviceContext,
    private val appConfiguration: AppConfiguration,
    private val advertisingConfiguration: AdvertisingConfiguration?,
    private val obfuscatedProfileIds: Map<ObfuscatedProfileId, String>,
    private val obfuscatedPersonaIds: Map<ObfuscatedPersonaId, String>,
    private val drmDeviceId: String?,
    private val addonManagerDelegate: WeakReference<out AddonManagerDelegate>?,
    private val playerMetadata: PlayerMetadata?,
    nativeAddons: List<Addon>?,
    private val addonTokenProvider: AddonTokenProvider,
    private val isDrmAuthEnabled: Boolean,
    private val coreInjector: DI? = null,
) : AddonInjector {

    /** The add-ons the app made itself, beside those the configurations make. */
    val nativeAddons: List<Addon> = nativeAddons.orEmpty()

    @Suppress("UNCHECKED_CAST")
    override val di: DI = DI(init = DiModuleInitializer(this, 1) as DI.MainBuilder.() -> Unit)

    companion object {
        /** The add-ons' container: the SDK's, the values the manager was made with, and the shared module. */
        @JvmStatic
        fun configureMainBuilder(injector: AddonInjectorImpl, builder: DI.MainBuilder): Any {
            with(injector) {
                builder.apply {
                    if (coreInjector != null) extend(coreInjector)
                    if (coreInjector == null) {
                        bindSingleton<CoroutineScope>(tag = ASYNC_COROUTINE_SCOPE) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
                    }
                    bindInstance { deviceContext }
                    bindInstance { appConfiguration }
                    if (advertisingConfiguration != null) bindInstance { advertisingConfiguration }
                    bindFactory<ObfuscatedProfileId, String> { id: ObfuscatedProfileId -> obfuscatedProfileIds[id].orEmpty() }
                    bindFactory<ObfuscatedPersonaId, String> { id: ObfuscatedPersonaId -> obfuscatedPersonaIds[id].orEmpty() }
                    if (drmDeviceId != null) bindInstance(tag = DRM_DEVICE_ID) { drmDeviceId }
                    if (addonManagerDelegate != null) bindInstance<WeakReference<out AddonManagerDelegate>> { addonManagerDelegate }
                    if (playerMetadata != null) bindInstance { playerMetadata }
                    bindInstance { addonTokenProvider }
                    bindInstance(tag = IS_DRM_AUTH_ENABLED) { isDrmAuthEnabled }
                    @Suppress("UNCHECKED_CAST")
                    import(DI.Module(name = "AddonModule", init = DiModuleInitializer(injector, 0) as DI.Builder.() -> Unit))
                }
            }
            return Unit
        }

        @JvmStatic
        fun configureModule(injector: AddonInjectorImpl, builder: DI.Builder): Any {
            builder.apply {
                // What the add-ons share: logging, errors, URL encoding and the network (a call closes its
                // client when it ends, so each resolution gets a client of its own).
                bindFactory<String, NativeLogger> { tag: String -> NativeLogger(tag) }
                bindSingleton { AddonErrorDispatcher() }
                bindFactory<String, AdInsertionErrorDispatcher> { preferredMediaType: String -> AdInsertionErrorDispatcher(preferredMediaType) }
                bindSingleton { URLEncoder() }
                bindProvider<NetworkApi> { KtorNetworkApi(injector.di, HttpClient(OkHttp) { install(HttpTimeout) }) }

                // FreeWheel client-side ads.
                bindSingleton<FreewheelParser> { FreewheelParserImpl(instance()) }
                bindProvider<FreewheelTrackingInteractor> { FreewheelTrackingInteractorImpl(injector.di) }
                bindFactory<FreewheelInteractorArgs, FreewheelInteractor> { args: FreewheelInteractorArgs -> FreewheelInteractorImpl(args) }
            }
            return Unit
        }

        const val ASYNC_COROUTINE_SCOPE = "ASYNC_COROUTINE_SCOPE"
        const val DRM_DEVICE_ID = "DRM_DEVICE_ID"
        const val IS_DRM_AUTH_ENABLED = "IS_DRM_AUTH_ENABLED"
    }
}
