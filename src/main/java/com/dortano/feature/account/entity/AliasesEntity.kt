/*
 * Holds an optional nested email record that Moshi reads from JSON.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AliasesEntity(
    val email: EmailEntity?
)
