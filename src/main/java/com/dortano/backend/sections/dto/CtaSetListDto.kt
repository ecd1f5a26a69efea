/*
 * Wraps an optional list of CtaSetDto read from the JSON key "ctas".
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Structure for holding a bucket of CTAs.
 */
@JsonClass(generateAdapter = true)
data class CtaSetListDto(
    @Json(name = "ctas")
    val ctas: kotlin.collections.List<CtaSetDto>?,
) {
    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CtaSetListDto

        if (ctas != other.ctas) return false

        return true
    }

    /**
     * Equality and hashing depend only on ctas; a null list hashes to 0, which keeps hashCode
     * consistent with equals.
     */
    override fun hashCode(): Int {
        return ctas?.hashCode() ?: 0
    }
}
