/*
 * A SessionResult that wraps a failure as an Exception.
 */
package player.session

class ExceptionResult(val error: Exception) : SessionResult()
