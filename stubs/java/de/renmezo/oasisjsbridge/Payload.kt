package de.renmezo.oasisjsbridge

import org.json.JSONObject

/**
 * Stand-in for the JS bridge library's payloads (the library is not served): a JSON value that can
 * be written as JSON text or as a JavaScript literal.
 */
interface Payload {
    fun toJsonString(orderAlphabetically: Boolean = false): String

    fun toJsString(orderAlphabetically: Boolean = false): String
}

/** Writes a payload value: payloads as themselves, strings quoted, numbers and booleans as literals. */
internal fun payloadText(value: Any?, orderAlphabetically: Boolean): String = when (value) {
    null -> "null"
    is Payload -> value.toJsonString(orderAlphabetically)
    is String -> JSONObject.quote(value)
    is Number, is Boolean -> value.toString()
    is Map<*, *> -> PayloadObject(value.entries.associate { it.key.toString() to it.value }).toJsonString(orderAlphabetically)
    is Iterable<*> -> PayloadArray(value.toList()).toJsonString(orderAlphabetically)
    is Array<*> -> PayloadArray(value.toList()).toJsonString(orderAlphabetically)
    else -> JSONObject.quote(value.toString())
}

/** A JSON array payload. */
class PayloadArray(val values: List<Any?>) : Payload {
    override fun toJsonString(orderAlphabetically: Boolean): String =
        values.joinToString(",", "[", "]") { payloadText(it, orderAlphabetically) }

    override fun toJsString(orderAlphabetically: Boolean): String = toJsonString(orderAlphabetically)

    companion object {
        fun fromValues(vararg values: Any?): PayloadArray = PayloadArray(values.toList())
    }
}

/** A JSON object payload; keys keep their order unless written alphabetically. */
class PayloadObject(val values: Map<String, Any?>) : Payload {
    override fun toJsonString(orderAlphabetically: Boolean): String {
        val entries = if (orderAlphabetically) values.entries.sortedBy { it.key } else values.entries
        return entries.joinToString(",", "{", "}") { JSONObject.quote(it.key) + ":" + payloadText(it.value, orderAlphabetically) }
    }

    override fun toJsString(orderAlphabetically: Boolean): String = toJsonString(orderAlphabetically)

    companion object {
        fun fromValues(vararg values: Pair<String, Any?>): PayloadObject = PayloadObject(linkedMapOf(*values))
    }
}
