/*
 * Polls a CDN capping-instructions JSON endpoint on a coroutine and passes the latest parsed
 * instructions to a callback. startPoll launches a loop in which fetchInstructions tries each CDN
 * host in turn until one request succeeds, starting with the host set through setCurrentCdnUrl.
 * The parsed result is stored in cachedCdnInstructions and passed to onData, and its
 * timeToLiveSeconds sets the wait before the next round. endPoll cancels the loop. A failed fetch
 * leaves the previous cached value in place.
 */
package com.sky.core.player.sdk.remoteconfiguration.cdncapinstructions

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.Instrumented
import com.sky.core.player.sdk.common.ovp.OVP.Cdn
import com.sky.core.player.sdk.data.CdnCapInstructionsData
import com.sky.core.player.sdk.remoteconfiguration.cdncapinstructions.exception.CdnCapInstructionsException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@Instrumented
internal class CdnCapInstructionsServiceImpl(
    private val cachingOkHttpClient: OkHttpClient,
    private val gson: Gson,
    private val coroutineScope: CoroutineScope,
    private val settings: CdnCapInstructionsServiceSettings = CdnCapInstructionsServiceSettings()
) : CdnCapInstructionsService {

    private var fetchJob: Job? = null
    private var currentCdnUrl: String? = null
    /**
     * Holds the last successfully parsed instructions. The value survives failed fetches and
     * restarts of the poll, and it also sets the poll delay.
     */
    private var cachedCdnInstructions: CdnCapInstructionsData? = null

    override fun setCurrentCdnUrl(cdnUrl: String) {
        currentCdnUrl = cdnUrl
    }

    override fun startPoll(
        cdnEndPoints: List<Cdn>,
        onData: (CdnCapInstructionsData?) -> Unit
    ) {
        if (cdnEndPoints.isEmpty()) {
            Logger.info(TAG) { "CDN list is empty, service will not be started." }
            return
        }
        Logger.info(TAG) { "Starting CDN capping service" }

        // Cancels any running loop, so a second startPoll call does not leave two loops polling.
        fetchJob?.takeIf { it.isActive }?.cancel()
        fetchJob = coroutineScope.launch {
            Logger.info(TAG) { "CDN capping service started" }
            while (isActive) {
                fetchInstructions(cdnEndPoints)
                // Runs every round, even when every CDN failed, and passes the last cached value,
                // which stays null until a fetch succeeds.
                onData(cachedCdnInstructions)

                delay(getPollDelay())
            }
        }
    }

    override fun endPoll() {
        fetchJob?.cancel()
        fetchJob = null
    }

    @Throws(
        CdnCapInstructionsException.Malformed::class,
        CdnCapInstructionsException.Timeout::class,
        CdnCapInstructionsException.UnexpectedResponse::class,
        IOException::class
    )
    private fun doFetch(cdnHostName: String): CdnCapInstructionsData? {
        try {
            val request = Request.Builder().url(
                "${settings.scheme}://$cdnHostName:${settings.port}$ENDPOINT"
            ).build()
            val call = cachingOkHttpClient.newCall(request)

            @Suppress("TooGenericExceptionCaught")
            call.execute().use {
                // Any other status goes to handleUnhappyPath, which always throws, so
                // fetchInstructions moves on to the next CDN.
                if (it.isSuccessful && (it.code == 200 || it.code == 304)) { // Is Happy Path
                    handleHappyPath(it)
                } else {
                    handleUnhappyPath(it)
                }
            }
        } catch (exception: Exception) {
            when (exception) {
                is InterruptedIOException -> {
                    // OkHttp timeouts surface as InterruptedIOException and are rethrown as a
                    // Timeout exception; all other failures are rethrown unchanged.
                    logError(exception, "Cap instructions request timed out after ${cachingOkHttpClient.b0}ms")
                    throw CdnCapInstructionsException.Timeout(ENDPOINT)
                }
                else -> {
                    logError(exception, "CDN instructions request failed")
                    throw exception
                }
            }
        }
        // Returns the cache rather than a fresh value, so a success response with no body leaves
        // the previous instructions in place.
        return cachedCdnInstructions
    }

    private fun fetchInstructions(cdnEndPoints: List<Cdn>) {
        // Moves the current CDN to the front. For example, with [A, B, C] and current B, hosts are
        // tried in the order B, A, C.
        val orderedCdnEndPoints = cdnEndPoints.toOrderedMutableList()

        while (orderedCdnEndPoints.isNotEmpty()) {
            val cdn = orderedCdnEndPoints.first()
            try {
                val cdnHostName = URI.create(cdn.url).toURL().host
                doFetch(cdnHostName)
                // Stops at the first CDN whose request completes without throwing.
                return
            } catch (exception: Exception) {
                logError(exception, "Exception: $cdn")
                // Any failure, including an unparsable URL, drops this CDN for this round only;
                // the next round starts again from the full list.
                orderedCdnEndPoints.removeFirst()
            }
        }
    }

    @Throws(CdnCapInstructionsException.Malformed::class, IOException::class)
    private fun handleHappyPath(response: Response) {
        val body = response.body?.string() ?: return

        try {
            cachedCdnInstructions = gson.fromJson(
                body,
                CdnCapInstructionsData::class.java
            )
            Logger.info(TAG) { "Cached CDN caps: $cachedCdnInstructions" }
        } catch (e: JsonSyntaxException) {
            throw CdnCapInstructionsException.Malformed(ENDPOINT)
        }
    }

    @Throws(CdnCapInstructionsException.UnexpectedResponse::class)
    private fun handleUnhappyPath(response: Response) {
        logError(null, "Something went wrong: ${response.code}")
        throw CdnCapInstructionsException.UnexpectedResponse(ENDPOINT)
    }

    private fun List<Cdn>.toOrderedMutableList(): MutableList<Cdn> = toMutableList().also { cdns ->
        cdns.indexOfFirst { it.url == currentCdnUrl }.let {
            // When no CDN matches currentCdnUrl, or it was never set, the input order is kept.
            if (it < 0) return@also
            cdns.removeAt(it).also { cdn -> cdns.add(0, cdn) }
        }
    }

    private fun getPollDelay() =
        cachedCdnInstructions?.timeToLiveSeconds?.times(MS_IN_SECOND)?.toLong() ?: DEFAULT_TTL

    private fun logError(e: Exception?, message: String) {
        Logger.error(TAG, e) { message }
    }

    companion object {
        private const val TAG = "CapInstructionsService"
        private const val DEFAULT_TTL = 60_000L
        private const val MS_IN_SECOND = 1000L
        private const val ENDPOINT = "/caas/bitrate/cap-instructions.json"
    }
}
