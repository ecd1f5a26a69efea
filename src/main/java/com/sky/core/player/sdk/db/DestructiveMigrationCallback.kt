/*
 * Collects the file name of each database Room reports as destructively migrated, so a/b/c.db is
 * kept as c.db, and duplicates are kept too.
 */
package com.sky.core.player.sdk.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

/**
 * Database callback to receive information about destructive migrations.
 */
internal class DestructiveMigrationCallback : RoomDatabase.Callback() {

    val databases = mutableListOf<String>()

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        databases.add(File(db.path).name)
    }
}
