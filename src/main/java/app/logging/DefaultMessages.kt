package app.logging

/**
 * Messages used when a log call gives only a throwable.
 */
object DefaultMessages {
    val DEBUG_MESSAGE: () -> Any? = { "" }
    val WARN_MESSAGE: () -> Any? = { "" }
}
