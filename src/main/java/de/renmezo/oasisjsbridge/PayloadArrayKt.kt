@file:JvmName("PayloadArrayKt")

package de.renmezo.oasisjsbridge

/**
 * Creates a [PayloadArray] from the given [values].
 *
 * See [PayloadArray.fromValues].
 */
fun payloadArrayOf(vararg values: Any): PayloadArray {
    // The spread passes the vararg array on, so calling with no values is allowed.
    return PayloadArray.fromValues(*values)
}
