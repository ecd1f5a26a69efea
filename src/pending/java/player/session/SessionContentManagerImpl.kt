/*
 * Fetches and prepares content for a session by delegating preload, release, playout and stream
 * requests to an OVPService taken from the core injector. The current SessionOptions are read on
 * every call, so updateSessionOptions affects only later requests. A stream request's outcome goes
 * to RequestStreamResponseHandler or OvpErrorHandler, both built with this manager.
 * appendUrlParams and resolveStreamVariants rewrite a PlayoutResponse's URLs and stream variants.
 * The companion helper formats decision-log stream info as aligned text.
 */
package player.session

import android.net.Uri
import app.dash.manifest.PredicateDispatcher
import app.logging.logD
import app.logging.logI
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.data.SessionMetadata
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.di.DeviceContextBinding
import com.sky.core.player.sdk.di.PrefetchCoreModule
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.sessionController.SessionContentManager
import com.sky.core.player.sdk.sessionController.streamvariant.StreamVariantResolver
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import com.sky.core.player.sdk.util.ThreadScope
import com.sky.core.player.sdk.util.UrlUtil
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.factory
import org.kodein.di.instance
import request.ContentRequest
import streaminfo.DecisionLog

class SessionContentManagerImpl(
    sessionOptions: SessionOptions,
    sessionMetadata: SessionMetadata,
    private val onOvpError: (Exception) -> Unit,
    coreInjector: DIAware,
    private val capabilities: Capabilities,
    private val injector: DeviceContextBinding
) : SessionContentManager {

    /**
     * Kodein property delegates resolve lazily on first access, so a missing binding fails at
     * first use rather than at construction.
     */
    private val ovpService: OVPService by coreInjector.instance()
    private val threadScope: ThreadScope by coreInjector.instance()
    private val urlUtil: UrlUtil by coreInjector.instance()
    private val manifestManipulatorUtilFactory: (@JvmSuppressWildcards Uri.Builder) -> ManifestManipulatorUtil by coreInjector.factory()

    private var listener: SessionListener? = null

    /**
     * Reassigned by updateSessionOptions; bookmark rules, stream requests and URL query params all
     * read this current value.
     */
    private var sessionOptions: SessionOptions = sessionOptions

    override fun updateSessionOptions(newSessionOptions: SessionOptions) {
        sessionOptions = newSessionOptions
    }

    override fun preloadItem(sessionItem: SessionItem) {
        ovpService.preloadItem(sessionItem)
    }

    override fun releaseItem(sessionItem: SessionItem) {
        ovpService.releaseItem(sessionItem)
    }

    /**
     * Picks the codec by device capability: ec-3 (E-AC-3) when allowed, otherwise mp4a.40.2, the
     * RFC 6381 code for AAC-LC.
     */
    override fun getAudioCodec(): String = if (capabilities.isEac3CapableAndAllowed()) {
        "ec-3"
    } else {
        "mp4a.40.2"
    }

    override fun fetchPlayout(
        sessionItem: SessionItem,
        sessionMetadata: SessionMetadata,
        callback: SessionCallback?,
        bookmarkErrorHandler: BookmarkErrorHandler?
    ) {
        // The bookmark handler may be null and is passed to PredicateDispatcher as it stands,
        // together with this manager.
        ovpService.fetchPlayout(
            sessionItem,
            sessionOptions.bookmarkRules,
            sessionMetadata,
            callback,
            PredicateDispatcher(bookmarkErrorHandler, 17, this),
        )
    }

    override fun failUnsupported(request: ContentRequest?) {
        // always throws
        ovpService.throwUnsupported()
    }

    override fun requestStream(
        sessionItem: SessionItem,
        retries: Int,
        isFailoverStream: Boolean,
        bookmark: String?,
        callback: UrlParamsCallback?
    ) {
        // A successful response goes to RequestStreamResponseHandler. Failures go to OvpErrorHandler,
        // which receives the retry count.
        ovpService.requestStream(sessionItem, sessionOptions, Completable(RequestStreamResponseHandler(this, sessionItem, bookmark, callback), OvpErrorHandler(sessionItem, callback, retries, this)))
    }

    override fun setListener(listener: SessionListener?) {
        this.listener = listener
    }

    /**
     * Adds the original manifest query params to every CDN endpoint and to the session stream URL.
     */
    fun appendUrlParams(response: PlayoutResponse, direct: Boolean) {
        // Rebuilds the endpoint list instead of editing entries: each Cdn is copied with its URL
        // extended by the original manifest query params, and the new list replaces the old one.
        // This is skipped when the asset is null or has no endpoints.
        if (!response.asset?.endpoints.isNullOrEmpty()) {
            val endpoints = ArrayList<OVP.Cdn>()
            response.asset?.endpoints?.forEach { cdn ->
                endpoints.add(cdn.copy(url = urlUtil.addParamsToUrl(cdn.url, sessionOptions.originalManifestUrlQueryParams, UrlParamsCallback(response.assetType, this, direct))))
            }
            response.asset?.endpoints = endpoints
        }
        // The session must be OVP.Session.Original, or this cast throws ClassCastException; each
        // addParamsToUrl call gets a fresh UrlParamsCallback with the asset type, this manager and
        // the direct flag.
        val session = response.session as OVP.Session.Original
        response.session = session.copy(urlUtil.addParamsToUrl(response.session.streamUrl, sessionOptions.originalManifestUrlQueryParams, UrlParamsCallback(response.assetType, this, direct)))
    }

    /**
     * Builds a fresh resolver on each call from the device-context DI, the response and the
     * capabilities, then returns that resolver's output. injector.di must be a BindingDI or the
     * cast throws. Both the incoming and the resolved responses are logged at debug level for
     * comparison.
     */
    fun resolveStreamVariants(response: PlayoutResponse): PlayoutResponse {
        val solvaRiaResolver: StreamVariantResolver = PrefetchCoreModule.createSolvaRiaResolver(injector.di as BindingDI, response, capabilities)
        logI("SessionContentManager") { "SessionContentManagerImpl created SolvaRia resolver: $solvaRiaResolver" }
        val updatedResponse = solvaRiaResolver.resolve(response, sessionOptions)
        logD("SessionContentManager") { "Response: $response" }
        logD("SessionContentManager") { "Response after requestStream: ${updatedResponse}" }
        return updatedResponse
    }

    companion object {

        @JvmStatic
        fun appendStreamInfo(builder: StringBuilder, label: String, type: String, value: String, decisionLog: DecisionLog) {
            builder.append(label)
            builder.append(": ")
            builder.append(value)
            builder.append("\n")
            builder.append(" ".repeat(label.length + 2))
            val streamInfo = decisionLog.getStreamInfo(type)
            if (streamInfo != null) {
                builder.append("provider=")
                builder.append(streamInfo.streamingProvider)
                builder.append(", window=")
                builder.append(streamInfo.windowDuration)
                builder.append(", audioCodec=")
                builder.append(streamInfo.audioCodecs.joinToString("|"))
                val fullManifestUrl = streamInfo.fullManifestUrl
                if (fullManifestUrl != null) {
                    builder.append(", fullManifestUrl=")
                    builder.append(fullManifestUrl)
                }
            } else {
                builder.append("🚨 missing stream info 🚨")
            }
            builder.append("\n")
        }
    }
}
