/*
 * Pairs a load IOException with a string-keyed map of extra attributes.
 */
package app.analytics

import java.io.IOException

data class LoadErrorHandlingEvent(
    val exception: IOException,
    val attributes: Map<String, Any>
) : AnalyticsEvent()
