package app.core.init

import drm.OfflineDrmSessionBuilder
import app.device.FunctionDispatcher
import app.analytics.AnalyticsEntry
import functions.Factory
import state.IdleState
import state.LoadingState
import state.ErrorState
import state.SessionInternalState
import state.PlaylistState
import http.UrlBuilder
import http.ThumbnailSource
import http.HttpClientConfig
import player.PlayerItem
import buffer.BundleBuffer
import app.network.json.RetrofitConverterFactory
import app.crypto.KeyCertificateChain
import app.crypto.CryptoState
import integrity.verdict.IntegrityVerdictApi
import calls.PlatformInfo
import calls.DefaultAdapterFactory
import calls.AdapterFactory
import calls.ExecutorAdapterFactory
import calls.NullableConverter
import calls.SessionState
import calls.MainDispatcherHolder
import appcontext.AppContext
import maps.MapDefaults
import com.fenrario.dortano.App
import com.sky.core.player.sdk.di.DrmModule
import com.sky.core.player.sdk.util.ThreadScope
import com.sky.core.webview.TVWebView
import java.lang.reflect.Proxy
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import android.content.Context
import android.media.MediaDrm
import android.net.ConnectivityManager
import android.os.Build

/**
 * The index picks one value per call. Any index without its own branch, negatives included, yields
 * the string "initialise enter".
 */
class ProvidersFactory(@JvmField val index: Int) : Factory<Any?> {
    override fun invoke(): Any? {
        val rr = when (this.index) {
            // Indices 17 to 21 return shared instances. The other object branches build a fresh
            // object on every call.
            17 -> IdleState.instance
            18 -> SessionInternalState.instance
            19 -> PlaylistState.instance
            20 -> LoadingState.instance
            21 -> ErrorState.instance
            0 -> BundleBuffer()
            1 -> {
                // Builds the HTTP-backed proxy implementation of IntegrityVerdictApi

                val platform = PlatformInfo.instance
                val factories = mutableListOf<Any>()
                val callbackAdapterFactories = mutableListOf<AdapterFactory>()

                val urlBuilder = UrlBuilder()
                urlBuilder.parseUrl(null, "https://play-integrity.clients.ott.example")

                val baseUrl = urlBuilder.build()

                // This throws IllegalArgumentException unless the last path segment is empty,
                // which means the built URL ends in "/".
                require(("" == baseUrl.pathSegments[baseUrl.pathSegments.size - 1])) {
                    "baseUrl must end in /: $baseUrl"
                }

                val playerItem = PlayerItem(null)
                factories.add( RetrofitConverterFactory(playerItem) )
                val thumbnailSource = ThumbnailSource()

                val client = HttpClientConfig(thumbnailSource)
                val executor: Executor = platform.callbackExecutor()
                val callbackExecutor = executor
                val callAdapterFactories =
                    mutableListOf<AdapterFactory>(*callbackAdapterFactories.toTypedArray())
                val executorFactory = ExecutorAdapterFactory(callbackExecutor)
                val hasDefaultMethods = platform.hasDefaultMethods;
                // Any supplied adapter factories come first. DefaultAdapterFactory is added only
                // with default methods, and the executor factory always goes last.
                callAdapterFactories.addAll(if (hasDefaultMethods) listOf(DefaultAdapterFactory.instance, executorFactory) else listOf(executorFactory))
                // The capacity counts the supplied converters, the nullable converter and the
                // optional SessionState. One converter with default methods gives 1 + 1 + 1 = 3.
                val capacity = factories.size + 1 + if (hasDefaultMethods) 1 else 0
                val factories2 = ArrayList<Any>(capacity)
                val nullableConverter = NullableConverter()
                nullableConverter.enabled = true
                // The nullable converter stays at index 0, ahead of the JSON converter and the
                // optional SessionState.
                factories2.add(nullableConverter)
                factories2.addAll(factories)
                factories2.addAll(if (hasDefaultMethods) listOf(SessionState.instance) else emptyList())

                val sessionBuilder = OfflineDrmSessionBuilder()

                sessionBuilder.methodCache = ConcurrentHashMap()
                sessionBuilder.httpClient = client
                sessionBuilder.baseUrl = baseUrl
                sessionBuilder.callbackExecutor = callbackExecutor
                // Unmodifiable views make the builder's lists throw on mutation.
                sessionBuilder.callAdapterFactories = Collections.unmodifiableList(callAdapterFactories)
                sessionBuilder.converterFactories = Collections.unmodifiableList(factories2)

                val instance = IntegrityVerdictApi::class.java

                require(instance.isInterface) { "API declarations must be interfaces." }
                // This is a breadth-first walk over the interface and every superinterface. The
                // first generic one aborts with IllegalArgumentException, naming the root API when
                // the generic type is inherited.
                val reachable = ArrayDeque<Class<*>>(1)
                reachable.add(instance)
                while (!reachable.isEmpty()) {
                    val candidate = reachable.removeFirst()
                    if (candidate.typeParameters.isNotEmpty()) {
                        val message = java.lang.StringBuilder("Type parameters are unsupported on ").append(candidate.name)

                        if (candidate != instance) {
                            message.append(" which is an interface of ").append(IntegrityVerdictApi::class.java.name)
                        }
                        throw IllegalArgumentException(message.toString())
                    }
                    Collections.addAll(reachable, *candidate.interfaces)
                }

                // The proxy implements only IntegrityVerdictApi and routes every call to
                // MainDispatcherHolder, which wraps the configured builder.
                val api = Proxy.newProxyInstance(
                    IntegrityVerdictApi::class.java.classLoader,
                    Array(1) { IntegrityVerdictApi::class.java },
                    MainDispatcherHolder(sessionBuilder)
                ) as IntegrityVerdictApi
                api
            }
            2 -> "Device info:\n Id: : ${Build.ID} \n Manufacturer: ${Build.MANUFACTURER} \n Device: ${Build.DEVICE} \n Model: ${Build.MODEL} \n Product: ${Build.PRODUCT} \n FingerPrint: ${Build.FINGERPRINT}"

            // SimpleDateFormat keeps mutable state, so every call returns a new formatter rather
            // than sharing one.
            3 -> java.text.SimpleDateFormat(
                "HH:mm:ss.SSS",
                java.util.Locale.getDefault()
            )

            4 -> java.text.SimpleDateFormat(
                "HH:mm:ss",
                java.util.Locale.getDefault()
            )

            6 -> SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault()
            ).apply {
                // With the zone fixed to UTC, the literal 'Z' suffix matches the printed time.
                timeZone = TimeZone.getTimeZone("UTC")
            }
            5 -> java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                java.util.Locale.getDefault()
            )

            7 -> SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.getDefault()
            )
            8 -> java.text.SimpleDateFormat(
                "HH:mm:ss.SSS",
                java.util.Locale.getDefault()
            ).apply {
                // GMT keeps the time of day independent of the device time zone.
                timeZone = java.util.TimeZone.getTimeZone("GMT")
            }

            10 -> "Failed trying to unregisterNetworkListener"

            9 -> "Failed trying to unregisterNetworkCallback"

            11 -> ThreadScope.defaultScope()
            15 -> {


                val time = System.nanoTime()

                // The callback is assigned before the library is loaded and queried, so it is
                // already set whenever load() runs.
                TVWebView.callback = FunctionDispatcher(5)

                System.loadLibrary("webview")

                // The native loader returns the private key followed by its certificate
                val tVKeyCredentials = TVWebView().load()
                // A null result leaves any earlier chain untouched. Otherwise element 0 must be a
                // PrivateKey and element 1 an X509Certificate, or the casts throw
                // ClassCastException.
                if (tVKeyCredentials != null) {
                    CryptoState.keyCertificateChain =
                        KeyCertificateChain(
                            tVKeyCredentials[0] as PrivateKey,
                            arrayOf(tVKeyCredentials[1] as X509Certificate)
                        )
                }
                val timeDiff = System.nanoTime() - time

                // This branch runs for its side effects only.
                Unit
            }
            12 -> MediaDrm(DrmModule.WIDEVINE_UUID)
            13 -> {
                // This returns null when the property is unset.
                System.getProperty("http.agent")
            }
            14 -> {

                val context: Context = App.Companion.context
                val getsystem: ConnectivityManager =
                    AppContext.get().getSystemService("connectivity") as ConnectivityManager
                getsystem
            }
            16 -> MapDefaults.withFallback(
                AnalyticsEntry.entries.associateBy { it.key },
                FunctionDispatcher(6)
            )
            22 -> "initialisation error"

            23 -> "null providerVariantId"

            24 -> "null currentCdnUrl"

            25 -> " Unable to request data - null pvid or currentCdnUrl"

            26 -> "current request in progress, ignore next request"

            27 -> "terminate enter"

            28 -> "terminate exit"

            else -> "initialise enter"
        }
        return rr
    }
}
