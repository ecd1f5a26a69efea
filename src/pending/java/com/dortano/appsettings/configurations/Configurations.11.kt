package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No parameter has a default, so the generated Moshi adapter rejects a payload that omits any of
 * these keys or sets one to null.
 */
@JsonClass(generateAdapter = true)
class Configurations(
    private val lastModified: Long,
    private val appVersion: String,
    private val chromecastTestApplications: List<ChromecastTestApplication>,
    private val slePdpEditorModeMSThreshold: Long
) {
    /**
     * Unlike the nested classes, all three fields are required.
     */
    @JsonClass(generateAdapter = true)
    class ClientSDK(
        private val primaryNode: Node,
        private val channels: Node,
        private val myStuff: MyStuff
    ) {
        @JsonClass(generateAdapter = true)
        data class AutoSignout(
            @param:Json(name = "statusCodes") val statusCodes: List<Int> = emptyList()
        )

        /**
         * A missing endpoint parses as an empty string, not null, so callers must treat "" as
         * absent.
         */
        @JsonClass(generateAdapter = true)
        data class BillingV2(
            @param:Json(name = "getFinalProductDataEndpoint") val getFinalProductDataEndpoint: String = "",
            @param:Json(name = "getProductsEndpoint") val getProductsEndpoint: String = "",
            @param:Json(name = "getImmersiveOfferEndpoint") val getImmersiveOfferEndpoint: String = "",
            @param:Json(name = "getRoadblockOfferEndpoint") val getRoadblockOfferEndpoint: String = "",
            @param:Json(name = "getSkusEndpoint") val getSkusEndpoint: String = "",
            @param:Json(name = "getUpsellEndpoint") val getUpsellEndpoint: String = "",
            @param:Json(name = "getRsnAddOnsEndpoint") val getRsnAddOnsEndpoint: String = ""
        )

        @JsonClass(generateAdapter = true)
        data class BingeRail(
            @param:Json(name = "timeouts") val timeouts: List<Int> = emptyList(),
            @param:Json(name = "url") val url: String = ""
        )

        @JsonClass(generateAdapter = true)
        data class BingeUpNext(
            @param:Json(name = "timeouts") val timeouts: List<Int> = emptyList(),
            @param:Json(name = "url") val url: String = ""
        )

        /**
         * A missing "general" object becomes General() with no enabled item types.
         */
        @JsonClass(generateAdapter = true)
        data class ClientLib(@param:Json(name = "general") val general: General = General()) {
            @JsonClass(generateAdapter = true)
            data class General(
                @param:Json(name = "enabledItemTypes") val enabledItemTypes: List<String> = emptyList()
            )
        }
    }
}
