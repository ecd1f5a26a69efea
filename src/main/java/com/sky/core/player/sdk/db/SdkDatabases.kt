package com.sky.core.player.sdk.db

/** The databases of the SDK that hold what downloads need offline. */
class SdkDatabases(val offlineDb: OfflineInfoDatabase)

/** The offline database: downloads' bookmarks and metadata, and where each download stands. */
interface OfflineInfoDatabase {
    fun offlineInfoDao(): OfflineInfoDao

    fun offlineStateDao(): OfflineStateDao
}
