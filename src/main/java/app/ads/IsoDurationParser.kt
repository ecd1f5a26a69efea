/*
 * Converts ISO 8601 duration text such as "-P1DT2H30.5S" into a Kotlin Duration, or returns null
 * when the whole string does not match the pattern.
 */
package app.ads

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

internal object IsoDurationParser {
  private val DURATION_PATTERN =
    "^(-)?P(([0-9]*)Y)?(([0-9]*)M)?(([0-9]*)D)?(T(([0-9]*)H)?(([0-9]*)M)?(([0-9.]*)S)?)?$".toRegex()

  fun String.parseIsoDuration(): Duration? {
    // Group 1 holds the sign; groups 3, 5, 7, 10, 12 and 14 hold years, months, days,
    // hours, minutes and seconds
    val match = DURATION_PATTERN.matchEntire(this)
    if (match != null) {
      val groups = match.groups
      val negated = groups[1] != null
      val years = groups[3]?.value?.toDouble() ?: 0.0
      val months = groups[5]?.value?.toDouble() ?: 0.0
      val days = groups[7]?.value?.toDouble() ?: 0.0
      val hours = groups[10]?.value?.toDouble() ?: 0.0
      val minutes = groups[12]?.value?.toDouble() ?: 0.0
      val seconds = groups[14]?.value?.toDouble() ?: 0.0
      // Years and months use fixed second counts, and any field may be fractional, so "PT1M30S"
      // gives 60 + 30 = 90 seconds.
      val totalSeconds = (years * 31556908) + (months * 2629739) + (days * 86400) + (hours * 3600) + (minutes * 60) + seconds

      // Sub-millisecond parts are truncated before the sign is applied, so "-PT0.0015S" becomes -1
      // ms.
      return (totalSeconds * 1000).toLong().run {
        if (negated) {
          -this
        } else {
          this
        }
      }.milliseconds
    }
    return null
  }
}
