/*
 * Runs at app startup through AndroidX App Startup and needs no other initializer to run first. It
 * migrates stored ciphers using objects taken from the Hilt singleton graph. A missing secret key
 * selects the single migration step. Otherwise each cipher in the injected set is migrated in
 * turn, and the calling thread is blocked until each one finishes.
 */
package com.dortano.core.cryptography.cipher

import android.content.Context
import com.dortano.core.cryptography.CipherMigration
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.crypto.SecretKey
import kotlinx.coroutines.runBlocking
import migration.CipherMigrationStep
import androidx.startup.Initializer

/**
 * Initializer that runs the cipher migrations at startup.
 *
 * When no secret key is available, only the migration step is run
 * instead of migrating each cipher.
 */
class CipherMigrationInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        migrate(context)
    }

    fun migrate(context: Context) {
        if (isKeyMissing(context)) {
            getDependencies(context).migrationStep.migrate()
        } else {
            getDependencies(context).ciphers.forEach {
                // runBlocking wraps each cipher separately, so ciphers migrate one after another
                // and an exception stops the remaining ones.
                runBlocking {
                    it.migrate()
                }
            }
        }
    }

    private fun isKeyMissing(context: Context) = getDependencies(context).secretKey == null

    private fun getDependencies(context: Context) = EntryPointAccessors.fromApplication(
        context,
        Dependencies::class.java,
    )

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val ciphers: Set<CipherMigration>
        val migrationStep: CipherMigrationStep
        val secretKey: SecretKey?
    }
}
