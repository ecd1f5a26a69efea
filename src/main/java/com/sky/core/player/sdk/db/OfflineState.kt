package com.sky.core.player.sdk.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState

/** The states table: one row per downloaded content, with where it stands locally and with the OVP. */
@Entity(tableName = "states")
data class OfflineState(
    val contentId: String,
    @ColumnInfo(name = "transactionId")
    val downloadId: String,
    val assetId: String,
    val url: String,
    val state: DownloadState,
    @ColumnInfo(name = "ovp_state")
    val ovpState: OvpDownloadState,
    @PrimaryKey
    @ColumnInfo(name = "_id")
    val id: String = contentId,
)
