package com.dortano.client.feature.pdp.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import content.Asset

/**
 * Contains entities that define the input and output of the pdp asset task.
 */
public class GetPdpAssetTask {
    /**
     * Defines input type for tasks.
     */
    public sealed class Input {
        /**
         * @property providerVariantId is read from the "id" field.
         * @property userContentSegments is optional.
         */
        @JsonClass(generateAdapter = true)
        public data class Programme(
            @Json(name = "id") public val providerVariantId: String,
            @Json(name = "assetType") public val assetType: AssetType,
            @Json(name = "userContentSegments") public val userContentSegments: List<String>?,
        ) : Input()

        /**
         * Input for a single live event.
         *
         * @property userContentSegments is optional.
         */
        @JsonClass(generateAdapter = true)
        public data class SingleLiveEvent(
            @Json(name = "id") public val nodeId: String,
            @Json(name = "assetType") public val assetType: AssetType,
            @Json(name = "userContentSegments") public val userContentSegments: List<String>?,
        ) : Input()

        /**
         * Input for a series.
         *
         * @property userContentSegments is optional.
         */
        @JsonClass(generateAdapter = true)
        public data class Series(
            @Json(name = "id") public val providerSeriesId: String,
            @Json(name = "assetType") public val assetType: AssetType,
            @Json(name = "userContentSegments") public val userContentSegments: List<String>?,
        ) : Input()

        /**
         * Asset type.
         */
        public enum class AssetType {
            /**
             * These names are the JSON values of assetType because no constant has its own name
             * annotation. Renaming one changes the wire format, and any other string fails
             * parsing, matched case-sensitively. Nothing ties this value to the Input subclass
             * that holds it.
             */
            Programme,
            Series,
            SingleLiveEvent,
        }
    }

    /**
     * Output from pdp feature
     *
     * @property asset An [Asset] object.
     */
    @JsonClass(generateAdapter = true)
    public data class Output(
        @Json(name = "asset") public val asset: Asset,
    )
}
