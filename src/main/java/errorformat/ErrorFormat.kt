package errorformat

/** The error and each cause under it, one line each: class name and message. */
fun describeError(error: Throwable): String =
    generateSequence(error) { it.cause }
        .joinToString("\n") { "${it.javaClass.simpleName}: ${it.message}" }
