/*
 * Declares the Retrofit call that posts a preview request to the VOD play-preview endpoint,
 * returning a Call for the preview response.
 */
package com.sky.sps.network.service

import com.sky.sps.api.play.preview.SpsGetPreviewRequestPayload
import com.sky.sps.api.play.preview.SpsPreviewResponsePayload
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface PlayPreviewService {

    /**
     * Request and response both use the v1 trailer-vod media type.
     */
    @POST("/play-preview/playouts/vod")
    @Headers(
            "Content-Type: application/vnd.trailer-vod.v1+json",
            "accept: application/vnd.trailer-vod.v1+json"
    )
    fun getPreview(@Body previewRequestPayload: SpsGetPreviewRequestPayload): Call<SpsPreviewResponsePayload>
}
