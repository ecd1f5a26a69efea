/*
 * Describes two JSON request bodies as Kotlin data classes. Post nests an auth block and a device
 * block, and Patch nests an auth block that holds only a persona id. Each @Json name fixes the key
 * on the wire, and @JsonClass(generateAdapter = true) has Moshi use the matching adapter classes
 * in this package.
 */
package com.dortano.backend.ovp.auth.tokens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Sealed, so Post and Patch are its only implementations.
 */
internal sealed interface OvpTokenRequest {
    @JsonClass(generateAdapter = true)
    data class Post(
        @Json(name = "auth") val auth: Auth,
        @Json(name = "device") val device: Device
    ) : OvpTokenRequest {
        /**
         * personaId is the one nullable field in Post, so input may leave it out or set it to
         * null.
         */
        @JsonClass(generateAdapter = true)
        data class Auth(
            @Json(name = "authScheme") val authScheme: String,
            @Json(name = "authToken") val authToken: String,
            @Json(name = "provider") val provider: String,
            @Json(name = "providerTerritory") val providerTerritory: String,
            @Json(name = "proposition") val proposition: String,
            @Json(name = "personaId") val personaId: String?
        )

        @JsonClass(generateAdapter = true)
        data class Device(
            @Json(name = "type") val type: String,
            @Json(name = "platform") val platform: String,
            @Json(name = "id") val id: String,
            @Json(name = "drmDeviceId") val drmDeviceId: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class Patch(
        @Json(name = "auth") val auth: Auth
    ) : OvpTokenRequest {
        /**
         * Unlike Post.Auth, this personaId is required and cannot be null.
         */
        @JsonClass(generateAdapter = true)
        data class Auth(
            @Json(name = "personaId") val personaId: String
        )
    }
}
