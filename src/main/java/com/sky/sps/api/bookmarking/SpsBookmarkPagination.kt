/*
 * Paging window that Gson reads and writes under the keys offset and limit.
 */
package com.sky.sps.api.bookmarking

import com.google.gson.annotations.SerializedName

data class SpsBookmarkPagination(
        @SerializedName("offset") val offset: Int,
        @SerializedName("limit") val limit: Int
)
