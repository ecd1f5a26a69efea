/*
 * Describes a maturity rating record as it appears in JSON: a top-level object with a links block,
 * an id and type, a child-type summary and a block of attributes, each nested class mirroring one
 * JSON object. The @JsonClass markers request adapters from Moshi's code generator. Kotlin
 * nullability sets which values may be absent or null.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MaturityRating(
    @Json(name = "links") val links: Links,
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "childTypes") val childTypes: ChildTypes,
    @Json(name = "attributes") val attributes: Attributes
) {
    @JsonClass(generateAdapter = true)
    data class Links(
        @Json(name = "self") val links: String?
    )

    /**
     * The JSON key "items" maps to a property named childTypes, so ChildTypes.childTypes holds the
     * Items object; being nullable, it can be null.
     */
    @JsonClass(generateAdapter = true)
    data class ChildTypes(
        @Json(name = "items") val childTypes: Items?
    ) {
        @JsonClass(generateAdapter = true)
        data class Items(
            @Json(name = "count") val count: Int,
            @Json(name = "nodeTypes") val nodeTypes: List<String>
        )
    }

    /**
     * None of these attributes is nullable; childNodeTypes is List<Any>, so its elements carry no
     * declared element type.
     */
    @JsonClass(generateAdapter = true)
    data class Attributes(
        @Json(name = "bskybCaCertificate") val bskybCaCertificate: String,
        @Json(name = "childNodeTypes") val childNodeTypes: List<Any>,
        @Json(name = "createdDate") val createdDate: Long,
        @Json(name = "displayRating") val displayRating: String,
        @Json(name = "order") val order: Int,
        @Json(name = "parentalControl") val parentalControl: Boolean,
        @Json(name = "description") val description: String,
        @Json(name = "profiles") val profiles: List<String>,
        @Json(name = "refCode") val refCode: String,
        @Json(name = "title") val title: String
    )
}
