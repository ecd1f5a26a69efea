package com.dortano.analytics.impressiontracking

import com.dortano.analytics.usertracking.UserTracking
import javax.inject.Inject

/**
 * Reports each item a screen shows to the user tracking once per screen: the first time an item
 * is seen on a page, later sightings of it are not reported again.
 */
class ImpressionTracker @Inject constructor(
    private val userTracking: UserTracking,
) {
    private val seen = mutableSetOf<Pair<String, String>>()

    fun onItemShown(pageName: String, itemId: String, position: Int) {
        val firstTime = synchronized(seen) { seen.add(pageName to itemId) }
        if (firstTime) {
            userTracking.track(
                pageSource = PAGE_SOURCE,
                pageName = pageName,
                appData = mapOf("itemId" to itemId, "position" to position),
            )
        }
    }

    private companion object {
        const val PAGE_SOURCE = "impression"
    }
}
