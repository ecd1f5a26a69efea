/*
 * Immutable pair of a private key and an optional X.509 certificate chain.
 */
package app.crypto

import java.security.PrivateKey
import java.security.cert.X509Certificate

data class Loader(
    val privateKey: PrivateKey,
    val certificateChain: Array<X509Certificate>?
)
