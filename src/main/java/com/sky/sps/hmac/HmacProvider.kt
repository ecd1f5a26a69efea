/*
 * Contract for supplying client name, app id, and a signature computed over a payload string.
 */
package com.sky.sps.hmac

public interface HmacProvider {
    public val clientName: String

    public val clientAppId: String

    public fun getSignature(payload: String): String
}
