/*
 * Declares the Retrofit calls that start and stop a playback heartbeat. Neither has a fixed path:
 * the caller passes the target URL, and each request carries the COPPA flag as a header alongside
 * its JSON body.
 */
package com.sky.sps.network.service;

import com.sky.sps.api.heartbeat.SpsHeartbeatStartRequestPayload;
import com.sky.sps.api.heartbeat.SpsHeartbeatStartResponsePayload;
import com.sky.sps.api.heartbeat.SpsHeartbeatStopRequestPayload;
import com.sky.sps.api.heartbeat.SpsHeartbeatStopResponsePayload;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Url;

import retrofit2.Call;

public interface HeartbeatService {

    @Headers({
            "Content-Type: application/vnd.heartbeat.v1+json",
            "accept: application/vnd.heartbeat.v1+json",
    })
    @PUT
    Call<SpsHeartbeatStartResponsePayload> startHeartbeat(@Url String url,
                                                                          @Header("spslib-coppa-flag") boolean coppaFlag,
                                                                          @Body SpsHeartbeatStartRequestPayload request);

    @Headers({
            "Content-Type: application/vnd.stopstream.v1+json",
            "accept: application/vnd.stopstream.v1+json",
    })
    @PUT
    Call<SpsHeartbeatStopResponsePayload> stopHeartbeat(@Url String url,
                                                                        @Header("spslib-coppa-flag") boolean coppaFlag,
                                                                        @Body SpsHeartbeatStopRequestPayload request);
}
