/*
 * Times each request through the chain and feeds the results to the NetworkStats from
 * networkStatsHolder. The time around the chain call becomes a latency sample. For responses that
 * are not video and not below MIN_TRANSFER_SIZE_IN_BYTES, the time spent in getResponseByteCount
 * becomes a bandwidth sample with the byte count. The holder is invoked on each use, and a null
 * result drops that sample. Every path returns the response unchanged.
 */
package com.sky.core.player.sdk.networkStats

import E6.H_2
import E6.I_2
import E6.V_2
import J6.f
import K4.c_2
import android.os.SystemClock

internal class NetworkStatsInterceptor(
    private val networkStatsHolder: () -> NetworkStats?
) : I_2 {

    private fun getNetworkStats(): NetworkStats? = networkStatsHolder()

    /**
     * Returns 0 when the response has no g. Otherwise the count comes after the calls on the
     * body's source, and intercept times this method as the transfer.
     */
    private fun getResponseByteCount(response: V_2): Int {
        val responseBody = response.g ?: return 0
        val source = responseBody.source()
        source.T(Long.MAX_VALUE)
        return source.b().e0().c()
    }

    override fun intercept(chain: H_2): V_2 {
        val realChain = chain as f
        val startTimeMs = SystemClock.elapsedRealtime()
        val request = realChain.e
        val response = realChain.b(request)
        val endTimeMs = SystemClock.elapsedRealtime()

        val latencyMs = endTimeMs - startTimeMs
        getNetworkStats()?.addLatencySample(latencyMs)
        c_2.a(TAG) {"Latency sample: $latencyMs ms, url: ${request.a}, networkStats: ${getNetworkStats().toString()}"}

        // skip "updateBitrate" for video fragment or small content files
        val responseBody = response.g ?: return response
        if (responseBody.contentType()?.b == "video") {
            c_2.a(TAG) {"Skipping bitrate estimate sample for video, url: ${request.a}"}
            return response
        }
        // skip files with contentLength under 256kB
        if (responseBody.contentLength() < MIN_TRANSFER_SIZE_IN_BYTES) {
            c_2.a(TAG) {"Skipping bitrate estimate sample for small content, contentLength: ${responseBody.contentLength()}, url: ${request.a}"}
            return response
        }

        val startTimeTransferMs = SystemClock.elapsedRealtime()
        val responseByteCount = getResponseByteCount(response)
        val endTimeTransferMs = SystemClock.elapsedRealtime()

        val elapsedTimeTransferMs = endTimeTransferMs - startTimeTransferMs
        // A zero duration is never recorded as a bandwidth sample.
        if (elapsedTimeTransferMs == 0L) {
            c_2.a(TAG) {"Transfer time is 0, skipping bitrate estimate sample, url: ${request.a}"}
            return response
        }

        val bandwidthSample = NetworkStats.BandwidthSample(
            responseByteCount,
            elapsedTimeTransferMs
        )

        getNetworkStats()?.addBandwidthSample(bandwidthSample)
        c_2.a(TAG) {"Bitrate estimate sample: $responseByteCount bytes, elapsedTimeTransfer $elapsedTimeTransferMs ms, url: ${request.a}"}
        return response
    }

    private companion object {

        private const val TAG = "NetworkStatsInterceptor"

        // Responses smaller than this are not used as bandwidth samples
        private const val MIN_TRANSFER_SIZE_IN_BYTES = 256000
    }
}
