/*
 * Pairs an optional image with optional text, both allowed to be null.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FactsEntity(
    val image: ImageJsonEntity?,
    val text: String?
)
