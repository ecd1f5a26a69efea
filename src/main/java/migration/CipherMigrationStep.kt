package migration

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The migration step taken when there is no secret key: nothing encrypted can be read, so the
 * step records that the data starts over under the current cipher.
 */
open class CipherMigrationStep @Inject constructor(@ApplicationContext private val context: Context) {

    open fun migrate() {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putInt(KEY_CIPHER_VERSION, CURRENT_CIPHER_VERSION)
            .apply()
    }

    companion object {
        const val PREFERENCES = "cryptography"
        const val KEY_CIPHER_VERSION = "cipher_version"
        const val CURRENT_CIPHER_VERSION = 1
    }
}
