package com.dortano.analytics.usertracking

/** A usage event the app tracks: the page it comes from, its name and its data. */
sealed class UserTrackingEvent(val pageSource: String, val pageName: String, val appData: Map<String, Any?>) {

    /** A details page was shown, of the item titled [title]. */
    class PdpView(title: String) : UserTrackingEvent("pdp", "pdpView", mapOf("title" to title))

    /** A collection's screen was shown, of the collection [id]. */
    class CollectionVisible(id: String) : UserTrackingEvent("collection", "collectionView", mapOf("id" to id))
}

fun UserTracking.track(event: UserTrackingEvent) = track(event.pageSource, event.pageName, event.appData)
