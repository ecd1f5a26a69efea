package com.sky.core.player.addon.common

import java.util.Date

/**
 * Each read builds a new Date, so callers may mutate the result freely.
 */
class KotlinDateProviderImpl : KotlinDateProvider {
    // The stored value is never read back; every read returns the current time
    override var currentDate: Date = Date()
        get() = Date()
}
