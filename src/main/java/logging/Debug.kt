package logging

import app.logging.Logger2

/** Logs [message] at debug level under this tag. */
fun String.debug(message: () -> Any?) = Logger2.debug(this, message = message)
