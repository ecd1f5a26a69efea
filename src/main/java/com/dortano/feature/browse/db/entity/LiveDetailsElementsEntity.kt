/*
 * Pairs a nullable type string with a nullable value string for JSON.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LiveDetailsElementsEntity(
    val type: String?,
    val value: String?,
)
