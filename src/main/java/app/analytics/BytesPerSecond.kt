package app.analytics

/**
 * A bandwidth in bytes per second.
 */
@JvmInline
value class BytesPerSecond(val value: Long)
