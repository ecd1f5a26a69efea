package com.dortano.feature.downloads.analytics

import android.content.Context
import com.dortano.analytics.api.Analytics
import com.dortano.analytics.api.AnalyticsEvent
import com.dortano.feature.downloads.analytics.marker.DownloadMarker
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The downloads' analytics markers kept on the device (the "downloads_tracker" preferences, as
 * JSON), until [dispatch] reports the finished ones to the analytics.
 */
@Singleton
internal class DownloadsPersistentTracker @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi,
    private val analytics: Analytics,
) {

    private val preferences = context.getSharedPreferences("downloads_tracker", Context.MODE_PRIVATE)

    private val adapter = moshi.adapter<List<DownloadMarker>>(Types.newParameterizedType(List::class.java, DownloadMarker::class.java))

    /** Reports each finished marker to the analytics and forgets it; those not finished stay. */
    @Synchronized
    fun dispatch() {
        val markers = preferences.getString(KEY_MARKERS, null)?.let(adapter::fromJson).orEmpty()
        val (finished, open) = markers.partition { it.isFinished }
        for (marker in finished) {
            analytics.track(object : AnalyticsEvent {
                override val name: String = marker.markerName
                override val properties: Map<String, Any> = marker.attributes.orEmpty().filterValues { it != null }.mapValues { it.value!! }
            })
        }
        preferences.edit().putString(KEY_MARKERS, adapter.toJson(open)).apply()
    }

    private companion object {
        const val KEY_MARKERS = "markers"
    }
}
