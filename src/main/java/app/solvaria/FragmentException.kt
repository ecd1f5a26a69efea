/*
 * Unchecked exception that carries a nullable template name, a message and an optional cause.
 */
package app.solvaria

class FragmentException(
    val templateName: String?,
    val msg: String,
    e: Exception?
) : RuntimeException(msg, e)
