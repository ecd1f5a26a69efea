/*
 * Moshi uses this @FromJson/@ToJson pair once the object is added to its builder, so ContentType
 * round-trips as a bare JSON string.
 */
package com.dortano.feature.downloads.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that stores [DownloadItem.DownloadMetadata.ContentType] as its enum name.
 */
object DownloadMetadataAdapter {
    @FromJson
    fun fromJson(value: String): DownloadItem.DownloadMetadata.ContentType {
        // valueOf is case-sensitive and throws for unknown names.
        return DownloadItem.DownloadMetadata.ContentType.valueOf(value)
    }

    @ToJson
    fun toJson(type: DownloadItem.DownloadMetadata.ContentType): String {
        return type.name
    }
}
