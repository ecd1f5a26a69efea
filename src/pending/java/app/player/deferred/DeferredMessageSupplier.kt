/*
 * Holds an input and a numeric kind, and builds a value from them only when it is invoked,
 * choosing among twenty-nine numbered kinds plus a default branch. Most branches turn the input
 * into a log message, so the text is only formatted when something runs the supplier. Other
 * branches act on the input: they attempt a silent Google sign-in, build serialization
 * descriptors, assemble a download module's state, clear a download cache or run queued playlist
 * actions. Each branch casts the input to the type it expects, so an input that does not match its
 * kind fails with a ClassCastException when invoked.
 */
package app.player.deferred

import android.media.MediaDrm
import android.net.Uri
import android.os.StatFs
import androidx.media3.ui.AspectRatioFrameLayout
import app.auth.google.GoogleSignInBridge
import app.common.StorageStatsComponent
import app.download.foreground.DownloadModule
import app.download.components.CacheComponent
import app.download.components.DownloadModuleState
import app.download.components.DownloadRegistryComponent
import app.download.components.DownloadTaskComponent
import app.download.components.DownloadUrlComponent
import app.download.components.LicenceComponent
import app.download.components.Media3IntegrationComponent
import app.download.components.MediaDrmComponent
import app.download.DownloadCache
import app.player.session.PlaylistSessionManagerApi
import app.device.SdkConfig
import app.solvaria.LegacySolvaRiaResolver
import app.solvaria.OvpSolvaRiaResolver
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.isRevoked
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.core.BaseRegisteredSDK
import com.sky.core.player.sdk.core.CoreSDKImpl
import com.sky.core.player.sdk.core.NetworkStatsProvider
import com.sky.core.player.sdk.data.CdnMetalistResponse
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager.LivePrerollAdBreakManagerImpl
import com.sky.core.player.sdk.playerEngine.playerBase.adbreakmanager.SSAIAdBreakManagerImpl
import com.sky.core.player.sdk.playerEngine.playerBase.seek.SeekControllerImpl
import com.sky.core.player.sdk.playerEngine.playerBase.stallchecker.PlayerStallChecker
import com.sky.core.player.sdk.prefetch.PrefetchingControllerInternal
import com.sky.core.player.sdk.scte35.ScteSignal
import com.sky.core.player.sdk.sessionController.DelayedStatusChangedController
import com.sky.core.player.sdk.sessionController.streamvariant.StreamVariantResolver
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import com.sky.core.player.sdk.util.UrlUtil
import java.io.File
import kotlinx.serialization.descriptors.SerialDescriptor
import org.kodein.di.instance
import org.kodein.type.generic

/**
 * Implements a zero-argument function type, so an instance can be passed wherever a plain lambda
 * is accepted. Nothing is cached: each call to invoke repeats the branch's work and its side
 * effects.
 */
class DeferredMessageSupplier(val payload: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> "isTriggerRegionOutsideOfPlayheadRange: playHead $payload"
        // For example, a registry holding three triggers gives "Clearing all triggers: 3".
        1 -> "Clearing all triggers: " + (payload as PlayheadTriggerRegistry).triggers.size
        // Picks one of three pending results: a saved result when the stored options fit the
        // request, an immediate failure in the fallback case, or a silent sign-in call. The result
        // it picks is then wrapped with a listener, and the bridge receives the converter's value.
        2 -> run {
            val bridge = payload as GoogleSignInBridge
            val apiClient = bridge.signInClient
            val googleApi = apiClient.h
            val context = apiClient.a
            val options = apiClient.d as GoogleSignInOptions
            val isFallback = apiClient.d() == 3
            val logger = H3.j_2.a
            logger.f("silentSignIn()")
            logger.f("getEligibleSavedSignInResult()")
            L3.s_2.d(options)
            val signInStore = H3.k_2.i(context)
            // The stored options are read while holding the store's monitor, so the read is
            // consistent with other code that synchronizes on the same object.
            val savedOpts = synchronized(signInStore) {
                signInStore.r as GoogleSignInOptions?
            }
            val savedResult = if (savedOpts == null) null else run {
                val savedAcc = savedOpts.r
                val acc = options.r
                // The saved options are reused only when their account matches the requested one,
                // with both being null counting as a match, and the remaining flag checks pass.
                if ((savedAcc == null && acc == null || savedAcc != null && savedAcc.equals(acc)) &&
                    !options.t && (!options.s || savedOpts.s && L3.s_2.g(options.v, savedOpts.v))
                ) {
                    val scopes = HashSet(ArrayList(savedOpts.q))
                    val grantedScopes = ArrayList(options.q)
                    // The saved scopes must include every requested scope. Saved {email, profile}
                    // with requested {email} passes, while requested {email, drive} gives null.
                    if (scopes.containsAll(HashSet(grantedScopes))) {
                        val acc2 = H3.k_2.i(context).h()
                        // The saved account must stay valid for at least five more minutes.
                        if (acc2 != null && System.currentTimeMillis() / 1000L < acc2.w + -300L) {
                            G3.c_2(acc2, Status.u)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            // The order of these cases sets the priority: a valid saved result always wins, and
            // the fallback check comes before any silent sign-in call is made.
            val pending = when {
                savedResult != null -> {
                    logger.f("Eligible saved sign in result found")
                    val result: BasePendingResult<G3.c_2> = J3.n_2(googleApi, 0)
                    result.L(savedResult)
                    K3.i_2(result)
                }
                isFallback -> {
                    // The fallback produces a result that has already failed, with status code 4
                    // and no account, without calling the remote API.
                    val status = Status(4, null)
                    val failedResult = G3.c_2(null, status)
                    val result: BasePendingResult<G3.c_2> = J3.n_2(googleApi, 0)
                    result.L(failedResult)
                    K3.i_2(result)
                }
                else -> {
                    logger.f("trySilentSignIn()")
                    val silentCallback = H3.g_2(googleApi, context, options)
                    val baseCall = googleApi.b
                    baseCall.b(0, silentCallback)
                    K3.i_2(silentCallback)
                }
            }
            val key = G3.a_2.k
            val conv = b4.f_2()
            val listener = L3.n_2(pending, conv, key)
            pending.s.H(listener)
            bridge.handleSignInResult(conv.a)
        }
        // Looks the frame up by its resource id; findViewById returns null when the view has no
        // child with that id.
        3 -> (payload as VideoPlayerView).findViewById<AspectRatioFrameLayout>(2131427483)
        4 -> {
            val serializer = payload as K6.d_2<*>
            // The descriptor has no element descriptors. Its remaining setup is passed on as
            // another deferred supplier of kind 2 on the same serializer, so that work is also
            // delayed.
            val descriptor = O1.a_2.f("kotlinx.serialization.Polymorphic", M6.c_2.q,
                arrayOf<SerialDescriptor>(), DeferredAction(serializer, 2))
            M6.b_2(descriptor, serializer.a)
        }
        5 -> {
            val descriptor = payload as M6.g_2
            O6.V_2.f(descriptor, descriptor.k)
        }
        // As with kind 4, this builds a descriptor with no elements and passes its setup on as a
        // deferred supplier, here of kind 4.
        6 -> O1.a_2.f("kotlin.Unit", M6.k_2.t, arrayOf<SerialDescriptor>(),
            DeferredAction(payload as O6.U_2<*>, 4))
        7 -> "malformed CDN URL: ${(payload as OVP.Cdn).url}"
        // The cast allows null, so a missing response yields the string "null" instead of
        // throwing.
        8 -> (payload as CdnMetalistResponse?).toString()
        9 -> {
            // Builds a DownloadModuleState from eight new or wired components in a fixed list,
            // together with the module's transient state handler, storage and downloads state.
            val mod = payload as DownloadModule
            // Values and lookups below that no component receives are still resolved for their side effects.
            val ctx = mod.lazyContext.value
            val hldr = mod.transientStateHandler
            val storage = mod.downloadStorage
            val ds = mod.downloadsState
            val cacheSt = CacheComponent()
            val downloadsDir = mod.di.instance<File>("downloads")
            val stfs = mod.di.instance<File, StatFs>(arg = downloadsDir)
            val stats = StorageStatsComponent(20)
            val tasks = DownloadTaskComponent()
            val urlUtil = mod.di.instance<UrlUtil>()
            val factFun = mod.di.Factory(generic<Uri.Builder>(), generic<ManifestManipulatorUtil>(), null)
            // The URL component gets the URL utility and a factory that creates a
            // ManifestManipulatorUtil from a Uri.Builder.
            val urlComponent = DownloadUrlComponent(urlUtil, factFun)
            val integration = Media3IntegrationComponent()
            val msDrm = mod.di.instance<MediaDrm>()
            val tpHelper = mod.lazyTrackSelectionHelper.value
            val appContext = mod.lazyContext.value
            val drmComponent = MediaDrmComponent()
            R3.a_2.d0(drmComponent, null)
            val licenceContext = mod.lazyContext.value
            val licenceComponent = LicenceComponent()
            val trackSelectionHelper = mod.lazyTrackSelectionHelper.value
            val state = DownloadModuleState(listOf(
                cacheSt,
                stats,
                tasks,
                urlComponent,
                integration,
                drmComponent,
                licenceComponent,
                DownloadRegistryComponent()), hldr, storage, ds)
            state
        }
        10 -> {
            val cache = payload as DownloadCache
            // Entries, index and observers are cleared together, so no index or observer record is
            // left pointing at dropped entries.
            cache.entries.clear()
            cache.index.clear()
            cache.observers.clear()
        }
        // Puts one track per line. An empty list gives only the header, ending in a newline.
        11 -> "The following tracks were deemed selectable for prefetch/download after failing to check if that's really true:\n" +
                (payload as ArrayList<*>).joinToString("\n")
        12 -> isRevoked(payload as DrmType)
        13 -> SupportedColorSpace.toPlayerColorSpace(payload as SupportedColorSpace)
        14 -> BaseRegisteredSDK.registrationMessage(payload as BaseRegisteredSDK)
        15 -> CoreSDKImpl.sdkConfigMessage(payload as SdkConfig)
        16 -> NetworkStatsProvider.statsMessage(payload as NetworkStatsProvider)
        17 -> SeekControllerImpl.seekStateMessage(payload as PlayerState)
        18 -> {
            val manager = payload as PlaylistSessionManagerApi
            val bunch = manager.pendingActions
            // Runs every queued action in order and then clears the queue. If an action throws,
            // the clear is skipped and all actions stay queued.
            bunch.forEach { it.invoke() }
            bunch.clear()
        }
        19 -> LivePrerollAdBreakManagerImpl.prerollMessage(payload as b6.i_2)
        20 -> SSAIAdBreakManagerImpl.adBreakMessage(payload as SSAIAdBreakManagerImpl)
        21 -> PlayerStallChecker.formatPlayerStalledMessage(payload as PlayerStallChecker)
        22 -> "onPrefetchStateChanged $payload"
        23 -> ScteSignal.parseMessage(payload as ScteSignal)
        24 -> {
            (payload as DelayedStatusChangedController).listener.onLivePrerollCompleted()
            // Returns Unit explicitly, so this branch yields Unit whatever the listener call
            // returns.
            Unit
        }
        25 -> "Active delayed REBUFFERING cancelled. Received $payload status."
        // The cast only checks the type; the message itself uses the controller's toString.
        26 -> "Returning existing controller: ${payload as PrefetchingControllerInternal}"
        27 -> "Returning new controller: $payload"
        28 -> {
            val resp = payload as PlayoutResponse
            buildString {
                appendLine("Original session.streamUrl: ${resp.session.streamUrl}")
                // When asset or endpoints is null, only the stream URL line is written. With two
                // endpoints, it adds lines indexed 0 and 1, each ending in a newline.
                resp.asset?.endpoints?.forEachIndexed { idx, ep ->
                    appendLine("Original asset.endpoint[$idx]: $ep")
                }
            }
        }
        else -> {
            val resolver = payload as StreamVariantResolver
            // Any resolver other than the two known types is labelled by its class name. An
            // anonymous class has no simple name, which gives "Using null stream variant
            // resolver".
            val mode = when (resolver) {
                is OvpSolvaRiaResolver    -> "OVP"
                is LegacySolvaRiaResolver -> "legacy"
                else -> resolver::class.simpleName
            }
            "Using $mode stream variant resolver"
        }
    }
}
