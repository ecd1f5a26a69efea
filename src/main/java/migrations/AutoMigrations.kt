package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*
 * Room's automatic migrations of com.dortano.persistence.database.Database, one per schema version
 * step: AutoMigrationN moves a database from version N to N + 1. The schema changes of these steps
 * are not in the tree, so each step carries no statement.
 */

internal class AutoMigration1 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration2 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration3 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration4 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration5 : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration6 : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration7 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration8 : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration9 : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration10 : Migration(10, 11) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration11 : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration12 : Migration(12, 13) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration13 : Migration(13, 14) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration14 : Migration(14, 15) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration15 : Migration(15, 16) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration16 : Migration(16, 17) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration17 : Migration(17, 18) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration18 : Migration(18, 19) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration19 : Migration(19, 20) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration20 : Migration(20, 21) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration21 : Migration(21, 22) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration22 : Migration(22, 23) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration23 : Migration(23, 24) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration24 : Migration(24, 25) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration25 : Migration(25, 26) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration26 : Migration(26, 27) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration27 : Migration(27, 28) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration28 : Migration(28, 29) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration29 : Migration(29, 30) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration30 : Migration(30, 31) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration31 : Migration(31, 32) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration32 : Migration(32, 33) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration33 : Migration(33, 34) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration34 : Migration(34, 35) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration35 : Migration(35, 36) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration36 : Migration(36, 37) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration37 : Migration(37, 38) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration38 : Migration(38, 39) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration39 : Migration(39, 40) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration40 : Migration(40, 41) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration41 : Migration(41, 42) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration42 : Migration(42, 43) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration43 : Migration(43, 44) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}

internal class AutoMigration44 : Migration(44, 45) {
    override fun migrate(db: SupportSQLiteDatabase) {
    }
}
