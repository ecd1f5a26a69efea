/*
 * Blocks requests for a while after the server signals trouble. A 408, 429 or any 5xx response is
 * closed, starts a silence window of networkSilenceTimeoutMillis and throws SpsServerException
 * with that code. While the window is open, every request fails at once with the last code and
 * never reaches the network. The volatile fields are shared by all calls that go through the same
 * instance.
 */
package com.sky.sps.network.interceptor

import com.sky.sps.network.exception.SpsServerException
import com.sky.sps.time.TimeDataSource
import okhttp3.Interceptor
import okhttp3.Response

class SpsNetworkSilenceInterceptor(
    private val networkSilenceTimeoutMillis: Int,
    private val timeDataSource: TimeDataSource
) : Interceptor {

    companion object

    @Volatile
    private var silenceUntilMillis: Long = 0
    @Volatile
    private var lastStatusCode = 0

    fun isSilencePeriodActive() = silenceUntilMillis > timeDataSource.getUniversalTimeMillis()

    fun startSilencePeriod() {
        silenceUntilMillis = timeDataSource.getUniversalTimeMillis() + networkSilenceTimeoutMillis
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        if (isSilencePeriodActive()) {
            throw SpsServerException(lastStatusCode)
        }

        val response = chain.proceed(chain.request())

        if (isRetryableStatus(response.code)) {
            lastStatusCode = response.code
            response.close()
            startSilencePeriod()
            throw SpsServerException(lastStatusCode)
        }

        return response
    }

    /**
     * For example, 503 and 429 start silence, while 404 is returned normally.
     */
    private fun isRetryableStatus(statusCode: Int) =
        statusCode == 408 || statusCode == 429 || statusCode >= 500
}
