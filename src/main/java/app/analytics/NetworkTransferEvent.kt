/*
 * Mutable record of one transfer; endTimeStamp stays null and bytesTransferred zero until they are
 * set later.
 */
package app.analytics

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec

internal data class NetworkTransferEvent(
    val source: DataSource,
    val dataSpec: DataSpec,
    val startTimeStamp: Long,
    var endTimeStamp: Long? = null,
    var bytesTransferred: Int = 0,
) : AnalyticsEvent()
