/*
 * Converts column types Room cannot store directly: the two download state enums become their
 * constant names, and a string map becomes JSON text through the supplied Json instance. Null
 * passes through each enum converter unchanged.
 */
package com.sky.core.player.sdk.db

import androidx.room.TypeConverter
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class DatabaseConverters(val json: Json) {

    @TypeConverter
    fun fromDownloadState(state: DownloadState?) = state?.name

    @TypeConverter
    fun toDownloadState(state: String?) = state?.let { DownloadState.valueOf(it) }

    @TypeConverter
    fun fromOvpDownloadState(state: OvpDownloadState?) = state?.name

    @TypeConverter
    fun toOvpDownloadState(state: String?) = state?.let { OvpDownloadState.valueOf(it) }

    @TypeConverter
    fun fromStringMap(map: HashMap<String, String>?) = json.encodeToString(
        MapSerializer(String.serializer(), String.serializer()).nullable,
        map,
    )

    @TypeConverter
    fun fromString(value: String?): HashMap<String, String>? {
        return value?.let {
            json.decodeFromString(
                MapSerializer(String.serializer(), String.serializer()).nullable,
                value,
            ) as HashMap<String, String>?
        }
    }
}
