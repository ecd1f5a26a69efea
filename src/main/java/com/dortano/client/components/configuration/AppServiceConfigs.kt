/*
 * Describes the app's service configuration as nested immutable classes that Moshi parses from
 * JSON. Each @Json name gives the JSON key for its property. The top level groups endpoint,
 * consent, sign-in and atom settings, and each nested type gets its own generated adapter.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null properties without defaults, such as platform and every nested object, must be in the
 * JSON or the generated adapter fails the parse. Nullable ones become null when their key is
 * absent.
 */
@JsonClass(generateAdapter = true)
data class AppServiceConfigs(
    @Json(name = "endpoints") val endpoints: Endpoints,
    @Json(name = "platform") val platform: String,
    @Json(name = "pcmsVersion") val pcmsVersion: String?,
    @Json(name = "hmacClientName") val hmacClientName: String?,
    @Json(name = "hmacAlgorithmVersion") val hmacAlgorithmVersion: String?,
    @Json(name = "nflConsent") val nflConsent: NflConsent,
    @Json(name = "googleSignIn") val googleSignIn: GoogleSignIn,
    @Json(name = "atom") val atom: Atom,
) {
    @JsonClass(generateAdapter = true)
    data class Endpoints(
        @Json(name = "sps") val sps: String?,
        @Json(name = "throttledSps") val throttledSps: String?,
        @Json(name = "throttledTokenPath") val throttledTokenPath: String?,
        @Json(name = "abTesting") val abTesting: AbTesting,
    ) {
        /**
         * Both url and timeout are required here, and timeout has no stated unit.
         */
        @JsonClass(generateAdapter = true)
        data class AbTesting(
            @Json(name = "url") val url: String,
            @Json(name = "timeout") val timeout: Long,
        )
    }

    /**
     * Every property has a default, so a missing key gives null for seasonStartDate and 30000 for
     * each threshold.
     */
    @JsonClass(generateAdapter = true)
    data class NflConsent(
        @Json(name = "seasonStartDate") val seasonStartDate: String? = null,
        @Json(name = "displayConsentThresholdMillis") val displayConsentThresholdMillis: Long = 30000,
        @Json(name = "autoDismissConsentThresholdMillis") val autoDismissConsentThresholdMillis: Long = 30000,
    )

    @JsonClass(generateAdapter = true)
    data class GoogleSignIn(
        @Json(name = "silentSignInHost") val silentSignInHost: String?,
        @Json(name = "partner") val partner: String?,
    )

    /**
     * A missing audioSubtitle becomes an empty string, but root, node, widget and menu are
     * required.
     */
    @JsonClass(generateAdapter = true)
    data class Atom(
        @Json(name = "root") val root: String,
        @Json(name = "node") val node: Node,
        @Json(name = "widget") val widget: Widget,
        @Json(name = "menu") val menu: String,
        @Json(name = "audioSubtitle") val audioSubtitle: String = "",
    ) {

        @JsonClass(generateAdapter = true)
        data class Node(
            @Json(name = "path") val path: String,
        )

        @JsonClass(generateAdapter = true)
        data class Widget(
            @Json(name = "path") val path: String,
        )
    }
}
