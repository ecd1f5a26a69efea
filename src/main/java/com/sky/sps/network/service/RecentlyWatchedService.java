/*
 * Declares the single Retrofit call that fetches recently viewed content. limit is boxed, so a
 * null value drops the limit query parameter from the URL.
 */
package com.sky.sps.network.service;

import com.sky.sps.api.recentlywatched.SpsRecentlyWatchedResponsePayload;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import retrofit2.Call;

public interface RecentlyWatchedService {

    @Headers({
            "Content-Type: application/vnd.recently-viewed.v1+json",
            "accept: application/vnd.recently-viewed.v1+json"})
    @GET("/recently-viewed/recently-viewed-content")
    Call<SpsRecentlyWatchedResponsePayload> getRecentlyWatched(@Query("limit") Integer limit);

}
