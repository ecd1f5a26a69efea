/*
 * Wraps one optional nfl section, which is null when absent.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class OptOutPreferencesEntity(
    val nfl: NflEntity?
)
