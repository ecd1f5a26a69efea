package offline.license

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation
import java.io.IOException

/**
 * Migrations of the licenses table; [version] selects the step that [migrate] runs.
 *
 */
class LicenseMigration(startVersion: Int, endVersion: Int, @JvmField val version: Int) :
    Migration(startVersion, endVersion) {

    /**
     * Dispatches on version alone, so an instance built with version 5 and one built with version
     * 9 run the same step.
     */
    @Throws(IOException::class)
    override fun migrate(db: SupportSQLiteDatabase) {
        when (version) {
            // Versions 0 and 1 run no statements, and the migration then completes with the table
            // unchanged.
            0 -> {}
            1 -> {}
            2 -> {
                // add  newly added columns
                val instrumented = (db as Any) is SQLiteDatabase
                // The instrumented flag only picks which execSQL entry point receives the
                // statement; both branches run the same SQL text.
                if (!instrumented) {
                    // SQLite accepts ADD COLUMN with NOT NULL only if a default is given, so every
                    // row already in the table gets -1 here.
                    db.execSQL("ALTER TABLE licenses ADD COLUMN validFrom INTEGER NOT NULL DEFAULT -1;")
                } else {
                    SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "ALTER TABLE licenses ADD COLUMN validFrom INTEGER NOT NULL DEFAULT -1;")
                }
                if (!instrumented) {
                    db.execSQL("ALTER TABLE licenses ADD COLUMN expiresOn INTEGER NOT NULL DEFAULT -1;")
                } else {
                    SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "ALTER TABLE licenses ADD COLUMN expiresOn INTEGER NOT NULL DEFAULT -1;")
                }

                // Overwrites validFrom on every existing row with the time of the migration in
                // epoch milliseconds, while expiresOn keeps the -1 default; the number is written
                // into the SQL text as a plain integer.
                val update = "UPDATE licenses set validFrom = ${System.currentTimeMillis()};"
                if (!instrumented) {
                    db.execSQL(update)
                } else {
                    SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, update)
                }
            }
            3 -> {
                val instrumented = (db as Any) is SQLiteDatabase
                if (!instrumented) {
                    // Existing rows first take the default 3 from this statement, and the UPDATE
                    // below then sets every one of them to 2, so only rows inserted later without
                    // a value keep 3.
                    db.execSQL("ALTER TABLE licenses ADD COLUMN version INTEGER NOT NULL DEFAULT 3;")
                } else {
                    SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "ALTER TABLE licenses ADD COLUMN version INTEGER NOT NULL DEFAULT 3;")
                }
                if (!instrumented) {
                    db.execSQL("UPDATE licenses SET version = 2;")
                } else {
                    SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "UPDATE licenses SET version = 2;")
                }
            }
            4 -> {
                // The step runs only if at least one of the two columns is missing, so running
                // version 4 on a table that already has both changes nothing.
                if (!columnsExist(db, arrayOf("playbackInitializedOn", "playbackLicenseDuration"))) {
                    val instrumented = (db as Any) is SQLiteDatabase
                    if (!instrumented) {
                        db.execSQL("ALTER TABLE licenses ADD COLUMN playbackInitializedOn INTEGER NOT NULL DEFAULT -1;")
                    } else {
                        SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "ALTER TABLE licenses ADD COLUMN playbackInitializedOn INTEGER NOT NULL DEFAULT -1;")
                    }
                    if (!instrumented) {
                        db.execSQL("ALTER TABLE licenses ADD COLUMN playbackLicenseDuration INTEGER NOT NULL DEFAULT -1;")
                    } else {
                        SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "ALTER TABLE licenses ADD COLUMN playbackLicenseDuration INTEGER NOT NULL DEFAULT -1;")
                    }
                }
            }
            else -> {
                // Handles every version above 4 with the same guard, here over three columns.
                if (!columnsExist(db, arrayOf("licenseUrl", "forceSoftwareBackedDrmKeyDecoding", "keySystem"))) {
                    val instrumented = (db as Any) is SQLiteDatabase
                    if (!instrumented) {
                        db.execSQL("ALTER TABLE licenses ADD COLUMN licenseUrl TEXT NOT NULL DEFAULT '';")
                    } else {
                        SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "ALTER TABLE licenses ADD COLUMN licenseUrl TEXT NOT NULL DEFAULT '';")
                    }
                    if (!instrumented) {
                        // The default 0 fills existing rows, and the column is INTEGER to match
                        // the Int field of the entity.
                        db.execSQL("ALTER TABLE licenses ADD COLUMN forceSoftwareBackedDrmKeyDecoding INTEGER NOT NULL DEFAULT 0;")
                    } else {
                        SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "ALTER TABLE licenses ADD COLUMN forceSoftwareBackedDrmKeyDecoding INTEGER NOT NULL DEFAULT 0;")
                    }
                    if (!instrumented) {
                        db.execSQL("ALTER TABLE licenses ADD COLUMN keySystem TEXT NOT NULL DEFAULT '';")
                    } else {
                        SQLiteInstrumentation.execSQL(db as Any as SQLiteDatabase, "ALTER TABLE licenses ADD COLUMN keySystem TEXT NOT NULL DEFAULT '';")
                    }
                }
            }
        }
    }
}

/** Whether the licenses table of [db] has every column of [columns]. */
private fun columnsExist(db: SupportSQLiteDatabase, columns: Array<String>): Boolean =
    db.query("PRAGMA table_info(licenses)").use { cursor ->
        val names = HashSet<String>()
        val nameIndex = cursor.getColumnIndexOrThrow("name")
        while (cursor.moveToNext()) names += cursor.getString(nameIndex)
        // For example, with columns licenseUrl and keySystem present but
        // forceSoftwareBackedDrmKeyDecoding absent this returns false; for an empty columns array
        // it returns true.
        names.containsAll(columns.toList())
    }
