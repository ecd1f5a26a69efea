/*
 * Declares the Retrofit calls that request playout data for event, on-demand and live content.
 * Each is a POST under /video/playouts with its own vendor media type and request body. Every call
 * sends the PIN-override and prefetch flags as headers, plus an optional journey context. The
 * on-demand and live calls also send the COPPA flag, which the event call does not take.
 */
package com.sky.sps.network.service;

import androidx.annotation.Nullable;

import com.sky.sps.api.play.event.SpsEventRequestPayload;
import com.sky.sps.api.play.event.SpsEventResponsePayload;
import com.sky.sps.api.play.live.SpsPlayLiveRequestPayload;
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload;
import com.sky.sps.api.play.vod.SpsPlayVodRequestPayload;
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload;
import com.sky.sps.network.header.SpsJourneyContext;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface PlayService {

    /**
     * journeyContext may be null because Retrofit omits a header whose value is null, so the
     * header is sent only when a context is given. When a context is given, Retrofit's string
     * converter turns it into text.
     */
    @Headers({
            "Content-Type: application/vnd.playevent.v1+json",
            "accept: application/vnd.playevent.v1+json"})
        @POST("/video/playouts/event")
        Call<SpsEventResponsePayload> getEventToken(@Header("spslib-pinoverride-flag") boolean isPinOverride,
                                                                    @Header("is-prefetch-flag") boolean isPrefetch,
                                                                    @Nullable @Header("spslib-journey-context") SpsJourneyContext journeyContext,
                                                                    @Body SpsEventRequestPayload spsEventTokenReqPayload);

    /**
     * The parameter order here is PIN override, COPPA, prefetch, context, then body. The three
     * booleans sit side by side, so swapping arguments at a call site still compiles but sends the
     * wrong flags.
     */
    @Headers({
            "Content-Type: application/vnd.playvod.v1+json",
            "accept: application/vnd.playvod.v1+json"})
    @POST("/video/playouts/vod")
    Call<SpsPlayVodResponsePayload> getVodToken(@Header("spslib-pinoverride-flag") boolean isPinOverride,
                                                                @Header("spslib-coppa-flag") boolean coppaFlag,
                                                                @Header("is-prefetch-flag") boolean isPrefetch,
                                                                @Nullable @Header("spslib-journey-context") SpsJourneyContext journeyContext,
                                                                @Body SpsPlayVodRequestPayload spsVodTokenReqPayload);

    @Headers({
            "Content-Type: application/vnd.playlive.v1+json",
            "accept: application/vnd.playlive.v1+json"})
    @POST("/video/playouts/live")
    Call<SpsPlayLiveResponsePayload> getLiveToken(@Header("spslib-pinoverride-flag") boolean isPinOverride,
                                                                  @Header("spslib-coppa-flag") boolean coppaFlag,
                                                                  @Header("is-prefetch-flag") boolean isPrefetch,
                                                                  @Nullable @Header("spslib-journey-context") SpsJourneyContext journeyContext,
                                                                  @Body SpsPlayLiveRequestPayload spsLiveTokenReqPayload);
}
