/*
 * Holds bookmark metadata, which Gson maps from the JSON key "uuid".
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName

data class SpsBookmarkMetadata(
        @SerializedName("uuid") val uuid: String
)
