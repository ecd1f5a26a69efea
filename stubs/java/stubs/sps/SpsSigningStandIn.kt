/*
 * Stand-in for the SPS client's request signing (the HMAC keys are the SPS service's own and can't be had):
 * signs each payload with its SHA-1 digest, which the SPS stand-in does not check.
 */
package stubs.sps

import com.sky.sps.hmac.HmacProvider
import java.security.MessageDigest

class SpsSigningStandIn(override val clientAppId: String) : HmacProvider {
    override val clientName = "android"

    override fun getSignature(payload: String): String =
        MessageDigest.getInstance("SHA-1").digest(payload.toByteArray()).joinToString("") { "%02x".format(it) }
}
