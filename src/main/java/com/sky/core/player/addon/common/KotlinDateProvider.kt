package com.sky.core.player.addon.common

import java.util.Date

/**
 * Source of the current date, so time-dependent addon code can be given a clock.
 */
interface KotlinDateProvider {
    var currentDate: Date
}
