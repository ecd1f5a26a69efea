package com.dortano.core.cryptography

/**
 * Moves data encrypted by an older cipher over to the current one.
 */
interface CipherMigration {
    suspend fun migrate()
}
