@file:JvmName("PayloadObjectKt")

package de.renmezo.oasisjsbridge

/**
 * Creates a [PayloadObject] from the given [values].
 *
 * See [PayloadObject.fromValues].
 */
fun payloadObjectOf(vararg values: Pair<String, Any>): PayloadObject {
    // Each pair is one key and value, handed on unchanged by the spread.
    return PayloadObject.fromValues(*values)
}
