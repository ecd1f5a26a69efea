package com.dortano.core.cryptography.cipher

import android.content.Context
import com.dortano.core.cryptography.CipherMigration
import di.ServiceLocator
import javax.crypto.SecretKey
import kotlinx.coroutines.runBlocking
import migration.CipherMigrationStep
import startup.AppInitializer

/**
 * Initializer that runs the cipher migrations at startup.
 *
 * When no secret key is available, only the migration step is run
 * instead of migrating each cipher.
 */
class CipherMigrationInitializer : AppInitializer<Unit> {

    /**
     * Declares no prerequisite initializers.
     */
    override fun dependencyClasses(): List<Class<out AppInitializer<*>>> = emptyList()

    override fun initialize(context: Context) {
        migrate(context)
    }

    fun migrate(context: Context) {
        if (isKeyMissing(context)) {
            getDependencies(context).migrationStep.migrate()
        } else {
            getDependencies(context).ciphers.forEach {
                // runBlocking holds the calling thread until each cipher finishes, so ciphers
                // migrate one at a time in set iteration order.
                runBlocking {
                    it.migrate()
                }
            }
        }
    }

    /**
     * Dependencies are fetched from the service locator on every call; nothing is kept between
     * calls.
     */
    private fun isKeyMissing(context: Context) = getDependencies(context).secretKey == null

    private fun getDependencies(context: Context) = ServiceLocator.get(
        context,
        Dependencies::class.java,
    )

    interface Dependencies {
        val ciphers: Set<CipherMigration>
        val migrationStep: CipherMigrationStep
        val secretKey: SecretKey?
    }
}
