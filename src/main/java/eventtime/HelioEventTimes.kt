package eventtime

import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import app.analytics.HelioEventTime

fun EventTime.toHelioEventTime(): HelioEventTime = HelioEventTime(this)
