package de.renmezo.oasisjsbridge

/**
 * Representation of the JSON or JavaScript `null` value.
 */
class PayloadNull : Payload {
    /**
     * JSON and JavaScript share this literal, and key ordering cannot apply.
     */
    override fun toJsonString(orderAlphabetically: Boolean) = "null"

    override fun toJsString(orderAlphabetically: Boolean) = "null"
}
