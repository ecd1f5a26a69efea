package app.crypto

import com.fenrario.dortano.util.Logger
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * The client certificate the web view shows to a server that asks for one: its key and chain from
 * the device's key store (Android's, under the app's alias), loaded by [loaderThread] once it is
 * woken ([notified]: the first certificate request) and kept in [keyCertificateChain] (null when
 * the key store holds none).
 */
object KeystoreHolder {
    private const val TAG = "KeystoreHolder"
    private const val KEY_STORE = "AndroidKeyStore"
    private const val ALIAS = "client_certificate"

    class KeyCertificateChain(val privateKey: PrivateKey, val certificateChain: Array<X509Certificate>)

    var notified: Boolean = false

    @Volatile
    var keyCertificateChain: KeyCertificateChain? = null
        private set

    val loaderThread: Thread = Thread({
        synchronized(this) {
            while (!notified) {
                @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                (this as java.lang.Object).wait()
            }
        }
        keyCertificateChain = try {
            val keyStore = KeyStore.getInstance(KEY_STORE).apply { load(null) }
            (keyStore.getEntry(ALIAS, null) as? KeyStore.PrivateKeyEntry)?.let { entry ->
                KeyCertificateChain(entry.privateKey, entry.certificateChain.filterIsInstance<X509Certificate>().toTypedArray())
            }
        } catch (e: Exception) {
            Logger.error(TAG, "no client certificate", e)
            null
        }
    }, "KeystoreLoader").apply {
        isDaemon = true
        start()
    }
}
