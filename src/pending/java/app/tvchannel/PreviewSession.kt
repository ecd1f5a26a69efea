/*
 * Plays a trailer preview inside a TV input session. onTune reads contentId from the tuned URI,
 * then launches a coroutine that POSTs a JSON request on the IO dispatcher and takes the first
 * endpoint URL from the reply. Back on the main dispatcher it loads that URL as a DASH source into
 * the player built in init. tuneJob is the shared state: each new tune and onRelease cancel it.
 * Every failure path reports VIDEO_UNAVAILABLE_REASON_UNKNOWN.
 */
package app.tvchannel

import android.media.tv.TvInputManager
import android.media.tv.TvInputService
import android.net.Uri
import android.view.Surface
import androidx.media3.exoplayer.dash.DashMediaSource
import app.hardware.HardwareCheck
import app.util3.AppUtils
import com.google.gson.Gson
import com.fenrario.dortano.R
import com.fenrario.dortano.recs.Capabilities
import com.fenrario.dortano.recs.Client
import com.fenrario.dortano.recs.Device
import com.fenrario.dortano.recs.OVPRequest
import com.fenrario.dortano.recs.PreviewVideoInputService
import com.fenrario.dortano.recs.Url
import com.fenrario.dortano.util.CoroutineUtils
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.getOkHttpClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Collections
import java.util.Objects
import java.util.UUID

class PreviewSession(
    val service: PreviewVideoInputService,
) : TvInputService.Session(service) {

    /**
     * Built once in init; playback, surface and volume calls all go through this one instance
     * until onRelease.
     */
    val player: q0.A_2

    /**
     * Holds the coroutine of the latest tune so a later onTune or onRelease can cancel it; stays
     * null until a tune passes the contentId check.
     */
    private var tuneJob: Job? = null

    init {
        val audioSink = L0.f_2()
        val audioSinkProvider = L0.u_2(service, audioSink)
        val renderersFactory = q0.l_2(service)
        val playerBuilder = q0.n_2(
            service,
            H0.o_2(renderersFactory, 5),
            H0.o_2(service, 6)
        )

        j0.l_2.j(!playerBuilder.v)
        playerBuilder.f = H0.o_2(audioSinkProvider, 2)
        player = playerBuilder.a()
    }

    override fun onSetSurface(surface: Surface?): Boolean {
        // A null surface is ignored rather than detaching output, and true is returned either way.
        if (surface != null) {
            // attach the new output surface to the player
            val player = this.player
            player.R0()
            player.I0()
            player.L0(surface)
            player.D0(-1, -1)
        }
        return true
    }

    /**
     * Left empty, so toggling captions has no effect on playback.
     */
    override fun onSetCaptionEnabled(enabled: Boolean) {
    }

    override fun onTune(uri: Uri): Boolean {
        // Cancelling first means a slow reply for an earlier program is dropped instead of loading
        // over the new one.
        tuneJob?.cancel()

        // Tuning is reported at once, before the trailer URL is known.
        notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_TUNING)
        val contentId = uri.getQueryParameter("contentId")

        // For example ?contentId= gives an empty string and a URI without the parameter gives
        // null. Both end the tune with false, and tuneJob stays the cancelled earlier job.
        if (contentId.isNullOrEmpty()) {
            notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN)
            return false
        }

        // resolve the trailer URL in the background, then play it
        tuneJob = CoroutineUtils.createNewSafetyScope(Dispatchers.Main).launch {

            // The try is an expression whose value is the trailer URL; a non-success status, a
            // parse error or a missing URL all land in the outer catch.
            val getPreviewTrailerUrl: String = try {
                withContext(Dispatchers.IO) {
                    val localizationHeaders = AppUtils.fetchLocalisationHeaders(service)

                    // The body is OVPRequest(device, client, contentId, "4") serialised by Gson,
                    // with one Capabilities entry built from string resources.
                    val testCaps = listOf(
                        Capabilities(
                            service.getString(R.string.capabilities_device),
                            service.getString(R.string.capabilities_drm),
                            service.getString(R.string.capabilities_player),
                            service.getString(R.string.capabilities_video),
                            service.getString(R.string.capabilities_audio),
                        )
                    )

                    val deviceDetails = Device(
                        testCaps,
                        service.getString(R.string.device_id),
                        service.getString(R.string.device_platform)
                    )
                    val clientDetails = Client(listOf("FREEWHEEL", "YOSPACE"))
                    val ovpRequest = OVPRequest(deviceDetails, clientDetails, contentId, "4")
                    val ovpRequestJson = Gson().toJson(ovpRequest).toString()
                    val jsonBody = ovpRequestJson

                    val url = service.getString(R.string.ovp_url)

                    // Each request carries the localisation headers and a fresh random UUID
                    // request id. If the media type resource does not parse, toMediaTypeOrNull
                    // gives null and the body is sent without a content type.
                    val request: Request = Request.Builder()
                        .header("x-skyott-platform", service.getString(R.string.device_platform))
                        .header("x-skyott-territory", localizationHeaders.territory)
                        .header("x-skyott-language", localizationHeaders.language)
                        .header("x-skyott-provider", service.getString(R.string.device_provider))
                        .header("x-skyott-device", service.getString(R.string.device_type))
                        .header("x-skyott-proposition", service.getString(R.string.device_proposition))
                        .header("x-skyint-requestid", UUID.randomUUID().toString())
                        .method("POST", jsonBody.toRequestBody(service.getString(R.string.media_type).toMediaTypeOrNull()))
                        .url(url).build()

                    Objects.toString(request.url)

                    // use closes the response whether the block returns or throws. The body is
                    // read before the status check so the error message can include it.
                    getOkHttpClient().newCall(request).execute().use { response ->
                        val responseString = response.body?.string()
                        if (!response.isSuccessful) {
                            throw IllegalStateException("Error status $response while getting trailer data from OVP: $responseString")
                        }
                        try {
                            val json = HardwareCheck.parseJson(responseString)
                            val formatsJsonArray =
                                json.asJsonObject.getAsJsonObject("asset").getAsJsonArray("endpoints")
                            // Only the first entry of asset.endpoints is used; an empty array
                            // makes get(0) throw, and that is wrapped like any other parse
                            // failure.
                            val formatJson = formatsJsonArray.get(0)
                            val trailerUrl = Gson().fromJson(formatJson, Url::class.java).url

                            // A first endpoint without url yields null, which is turned into an
                            // exception so the catch below wraps it.
                            trailerUrl
                                ?: throw IllegalStateException(
                                    "The trailer URL is null $contentId: $responseString"
                                )
                        } catch (error: Exception) {
                            // Parse failures, including the null-URL case, are rethrown as one
                            // Exception that names contentId and keeps the cause.
                            val rethrownError = "Error parsing Received trailer URL for contentId $contentId"
                            throw Exception(rethrownError, error)
                        }
                    }
                }
            } catch (error: Exception) {
                // Cancellation is rethrown so a superseded or released tune stops without logging
                // or reporting the video as unavailable.
                if (error is CancellationException) throw error
                Logger.error("HomeScreenChannelRail", "Error fetching trailer URL", error)
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN)
                return@launch
            }

            try {
                player.R0()
                player.R0()
                val playbackState = player.o0.e
                val focusResult = player.M.c(playbackState, true)
                // The second argument follows focusResult: -1 gives 2, and any other value, such
                // as 1, gives 1.
                player.O0(focusResult, if (focusResult == -1) 2 else 1, true)

                val componentName = j0.z_2.C(service, service.getString(R.string.media_engagement))

                val serviceLocator = m0.o_2()
                serviceLocator.c = componentName
                serviceLocator.b = N0.m_2.k(service)

                val channelDataSourceFactory = m0.m_2(
                    service,
                    serviceLocator
                )

                // The trailer is always loaded as DASH, through a data source factory built from
                // the service and serviceLocator.
                val factory = DashMediaSource.Factory(channelDataSourceFactory)
                val mediaItem = g0.z_2.c(getPreviewTrailerUrl)
                val mediaSource = factory.c(mediaItem)
                player.R0()
                val mediaSources = Collections.singletonList(mediaSource)
                player.R0()
                player.R0()
                player.K0(mediaSources, -1, -9223372036854775807L, true)
                player.E0()
                // Availability is reported as soon as K0 and E0 return, without waiting for a
                // player callback.
                notifyVideoAvailable()
            } catch (e: Exception) {
                Logger.error("HomeScreenChannelRail", "Error loading preview trailer video", e)
                notifyVideoUnavailable(TvInputManager.VIDEO_UNAVAILABLE_REASON_UNKNOWN)
            }
        }

        // True only means the fetch was launched; the outcome is reported later through the notify
        // calls.
        return true
    }

    override fun onSetStreamVolume(volume: Float) {
        player.M0(volume)
    }

    override fun onRelease() {
        // The running tune is cancelled before F0 is called, so a fetch still in flight cannot go
        // on to use the player.
        tuneJob?.cancel()
        player.F0()
    }
}
