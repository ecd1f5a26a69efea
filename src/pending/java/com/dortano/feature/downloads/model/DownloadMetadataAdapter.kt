package com.dortano.feature.downloads.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Moshi adapter that stores [DownloadItem.DownloadMetadata.DownloadType] as its enum name.
 */
object DownloadMetadataAdapter {
    @FromJson
    fun fromJson(value: String): DownloadItem.DownloadMetadata.DownloadType {
        // valueOf is case-sensitive and throws IllegalArgumentException for an unknown name, so
        // renaming a constant breaks reading stored values.
        return DownloadItem.DownloadMetadata.DownloadType.valueOf(value)
    }

    @ToJson
    fun toJson(type: DownloadItem.DownloadMetadata.DownloadType): String {
        return type.name
    }
}
