package com.dortano.analytics.usertracking

/**
 * Sends the app's usage events to the tracking service: the page an event comes from, its name
 * and its data.
 */
interface UserTracking {
    fun track(pageSource: String, pageName: String, appData: Map<String, Any?>)
}
