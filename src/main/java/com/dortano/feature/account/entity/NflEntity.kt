/*
 * Holds a nullable consent flag and a nullable epochMilli string.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NflEntity(
    val consent: Boolean?,
    val epochMilli: String?
)
