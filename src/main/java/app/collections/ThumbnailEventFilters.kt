package app.collections

import app.analytics.ThumbnailDataEvent
import com.sky.core.player.sdk.thumbnails.ThumbnailConfiguration

/**
 * Keeps one thumbnail sheet per period: where several sheets cover the same period, the one that the
 * configured quality asks for (the lowest or the highest bandwidth). Periods keep the order in which
 * they first appear.
 */
fun List<ThumbnailDataEvent>.filterForDuplicates(config: ThumbnailConfiguration): List<ThumbnailDataEvent> =
    groupBy { it.periodStartMs to it.periodDurationMs }.values.map { sheets ->
        when (config.quality) {
            ThumbnailConfiguration.Quality.Lowest -> sheets.minBy { it.bandwidth }
            ThumbnailConfiguration.Quality.Highest -> sheets.maxBy { it.bandwidth }
        }
    }
