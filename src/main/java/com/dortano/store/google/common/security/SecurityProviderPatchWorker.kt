/*
 * WorkManager job that asks Google Play services to install or update the device's security
 * provider through ProviderInstaller.installIfNeeded. It logs a message before the attempt and
 * another after it. Repairable and not-available Play services errors are caught and logged under
 * LOG_TAG. The finally block then logs completion and returns Result.success() as the work result.
 */
package com.dortano.store.google.common.security

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.dortano.core.logging.Logger

/**
 * A worker that installs the security provider if needed.
 */
class SecurityProviderPatchWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    private val appContext: Context = context

    override fun doWork(): Result {
        try {
            Logger.info(
                tag = LOG_TAG,
                message = {
                    patchingMessage()
                }
            )
            // This call blocks, and Worker runs doWork on a background thread, so the main thread
            // is not held while the provider is patched.
            ProviderInstaller.installIfNeeded(appContext)
        } catch (e: GooglePlayServicesRepairableException) {
            Logger.error(e, LOG_TAG)
            Result.failure()
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger.error(e, LOG_TAG)
            Result.failure()
        } finally {
            Logger.info(
                tag = LOG_TAG,
                message = {
                    installedMessage()
                }
            )
            return Result.success()
        }
    }

    private fun patchingMessage(): String = "Patching security provider"

    private fun installedMessage(): String = "Security Patch installed if needed"

    private companion object Companion {

        const val LOG_TAG = "SecurityProviderPatchWorker"
    }
}
