/*
 * Holds an email alias record in which all three JSON-backed properties may be null.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailEntity(
    val alias: String?,
    val registrationDate: String?,
    val verified: Boolean?
)
