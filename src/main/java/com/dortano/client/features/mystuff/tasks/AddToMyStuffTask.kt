package com.dortano.client.features.mystuff.tasks

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Adds an item to My Stuff.
 */
object AddToMyStuffTask {

    /**
     * The id key is required; a missing or null value fails parsing.
     */
    @JsonClass(generateAdapter = true)
    data class Input(@Json(name = "id") val id: String)

}
