/*
 * Declares the Room database over the offline and states tables at schema version 3, along with
 * the hand-written migrations between versions 1, 2 and 3. Each upgrade checks whether a column
 * already exists before adding it, so it can run against a table that already has that column.
 */
package com.sky.core.player.sdk.db

import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [OfflineInfo::class, OfflineState::class], version = AbstractOfflineInfoDatabase.VERSION_3, exportSchema = true, autoMigrations = [])
@TypeConverters(value = [DatabaseConverters::class])
abstract class AbstractOfflineInfoDatabase : RoomDatabase(), OfflineInfoDatabase {

    internal companion object {
        const val VERSION_1 = 1
        const val VERSION_2 = 2
        const val VERSION_3 = 3

        internal const val CURRENT_VERSION = VERSION_3

        /**
         * Stamps every existing offline row with the migration's current time, creates the states
         * table, then deletes a separate pendingDeletionDownloads.db file from the app's database
         * directory. Reading context throws IllegalStateException if it was never assigned,
         * because it is a notNull delegate, so it must be set before Room runs this migration.
         */
        val UPGRADE_1_2 = object : MigrationWithContext(VERSION_1, VERSION_2) {
            override fun migrate(db: SupportSQLiteDatabase) {

                if (!db.hasColumns("offline", arrayOf("timestamp"))) {
                    db.execSQL("alter table offline add column timestamp INTEGER NOT NULL DEFAULT 0;")
                }

                db.execSQL("update offline set timestamp  = ${System.currentTimeMillis()};")

                db.execSQL("create table states (  _id TEXT NOT NULL PRIMARY KEY,   contentId TEXT NOT NULL,   transactionId TEXT NOT NULL,   assetId TEXT NOT NULL,   url TEXT NOT NULL,   state TEXT NOT NULL,   ovp_state TEXT NOT NULL )")

                dropPendingDeletionDownloads()
            }

            private fun dropPendingDeletionDownloads() {
                val file = context.getDatabasePath("pendingDeletionDownloads.db")
                if (file.exists()) file.delete()
            }
        }

        /**
         * Both downgrades leave the schema unchanged, so moving from 2 to 1 or from 3 to 2 keeps
         * the newer columns and tables in place.
         */
        val DOWNGRADE_2_1 = object : MigrationWithContext(VERSION_2, VERSION_1) {
            override fun migrate(database: SupportSQLiteDatabase) {}
        }

        val UPGRADE_2_3 = object : MigrationWithContext(VERSION_2, VERSION_3) {
            override fun migrate(db: SupportSQLiteDatabase) {

                if (!db.hasColumns("offline", arrayOf("metadata"))) {
                    db.execSQL("alter table offline add column metadata TEXT DEFAULT NULL;")
                }
            }
        }

        val DOWNGRADE_3_2 = object : MigrationWithContext(VERSION_3, VERSION_2) {
            override fun migrate(database: SupportSQLiteDatabase) {}
        }

        // A select on missing columns fails, so a failing query means the columns are absent.
        private fun SupportSQLiteDatabase.hasColumns(table: String, columns: Array<String>) = try {
            // moveToFirst only forces the query to run, so an empty table still returns true.
            query("select ${columns.joinToString()} from $table").use { it.moveToFirst() }
            true
        } catch (e: SQLiteException) {
            false
        }
    }

}
