package app.device

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Formats of the SDK's logs: [sdkLazy] prints a duration (milliseconds since the epoch, in GMT)
 * as a time of day, [wallClockFormat] prints a moment in the device's time zone.
 */
class DateUtil {
    val sdkLazy: Lazy<SimpleDateFormat> = lazy {
        SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
    }
    val wallClockFormat: Lazy<SimpleDateFormat> = lazy { SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()) }
}
