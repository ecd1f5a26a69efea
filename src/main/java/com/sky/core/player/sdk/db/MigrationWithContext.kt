package com.sky.core.player.sdk.db

import android.content.Context
import androidx.room.migration.Migration
import kotlin.properties.Delegates

/**
 * Custom migration that keeps track of a context for migrations that need one.
 */
internal abstract class MigrationWithContext internal constructor(
    startVersion: Int,
    endVersion: Int
) : Migration(startVersion, endVersion) {

    /**
     * Reading before assignment throws IllegalStateException.
     */
    internal var context by Delegates.notNull<Context>()
}
