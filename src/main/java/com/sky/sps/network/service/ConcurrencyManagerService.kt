/*
 * Declares the Retrofit call that posts a preauthorised consolidated stream-start request to the
 * concurrency endpoint. Retrofit builds the implementation, and the caller executes or enqueues
 * the returned Call.
 */
package com.sky.sps.network.service

import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartRequest
import com.sky.sps.network.models.PreauthorizedConsolidatedStreamStartResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface ConcurrencyManagerService {

    /**
     * Both headers pin the v1 preauth-stream media type.
     */
    @POST("/concurrency/streaming/preauthorised")
    @Headers(
            "Content-Type: application/vnd.preauth-stream.v1+json",
            "Accept: application/vnd.preauth-stream.v1+json"
    )
    fun preauthorizedConsolidatedStreamStart(@Body request: PreauthorizedConsolidatedStreamStartRequest): Call<PreauthorizedConsolidatedStreamStartResponse>
}
