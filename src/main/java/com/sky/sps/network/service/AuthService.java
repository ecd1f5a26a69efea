/*
 * Declares the Retrofit endpoints for authentication: creating a token by POST, reading the
 * current user's details and parental-control settings, and destroying the token by DELETE on the
 * same path. Each method only builds a Call, and nothing is sent until the caller executes or
 * enqueues it.
 */
package com.sky.sps.network.service;

import com.sky.sps.api.auth.SpsLoginRequestPayload;
import com.sky.sps.api.auth.SpsLoginResponsePayload;
import com.sky.sps.api.auth.SpsLogoutResponsePayload;
import com.sky.sps.api.auth.SpsParentalControlResponsePayload;
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface AuthService {

    /**
     * Each endpoint sends the same vendor media type in both Content-Type and accept, so changing
     * a version means editing both header lines together.
     */
    @Headers({
            "Content-Type: application/vnd.tokens.v1+json",
            "accept: application/vnd.tokens.v1+json"})
    @POST("/auth/tokens")
    Call<SpsLoginResponsePayload> login(@Body SpsLoginRequestPayload spsLoginRequestPayload);

    @Headers({
            "Content-Type: application/vnd.userinfo.v2+json",
            "accept: application/vnd.userinfo.v2+json"})
    @GET("/auth/users/me")
    Call<SpsUserDetailsResponsePayload> getUserDetails();

    @Headers({
            "Content-Type: application/vnd.destroytoken.v1+json",
            "accept: application/vnd.destroytoken.v1+json"})
    @DELETE("/auth/tokens")
    Call<SpsLogoutResponsePayload> logout();

    @Headers({
            "Content-Type: application/vnd.parental-control.v1+json",
            "accept: application/vnd.parental-control.v1+json"})
    @GET("/auth/users/me/parental-control")
    Call<SpsParentalControlResponsePayload> getParentalControl();

}
