package com.dortano.feature.browse.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The browse cache on disk: pages as fetched, each kept until its expiry time, and the marks of
 * vertical videos already seen, each kept until its own expiry time. Times are epoch millis.
 */
@Singleton
class BrowseDatabase @Inject constructor(
    @ApplicationContext context: Context,
) : SQLiteOpenHelper(context, NAME, null, VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_PAGES (id TEXT PRIMARY KEY NOT NULL, json TEXT NOT NULL, " +
                "expiry_time INTEGER NOT NULL)",
        )
        db.execSQL(
            "CREATE TABLE $TABLE_VERTICAL_VIDEO_SEEN_MARKS (asset_id TEXT PRIMARY KEY NOT NULL, " +
                "seen_time INTEGER NOT NULL, expiry_time INTEGER NOT NULL)",
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_PAGES")
        db.execSQL("DROP TABLE IF EXISTS $TABLE_VERTICAL_VIDEO_SEEN_MARKS")
        onCreate(db)
    }

    companion object {
        const val NAME = "browse.db"
        private const val VERSION = 1
        const val TABLE_PAGES = "browse_page"
        const val TABLE_VERTICAL_VIDEO_SEEN_MARKS = "vv_seen_bookmark"
    }
}
