/*
 * Holds one item whose only field maps to the JSON key name.
 */
package com.sky.sps.api.auth

import com.google.gson.annotations.SerializedName

data class SpsSegmentsItem(
    @field:SerializedName("name")
    val name: String
)
