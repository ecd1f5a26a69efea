package com.dortano.feature.bootstrap.usecase

import android.content.Context
import androidx.profileinstaller.ProfileVerifier
import androidx.profileinstaller.ProfileVerifier.CompilationStatus
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether ART compiled the app with its baseline profile ([status]: the profile installer's
 * result, e.g. COMPILED_WITH_PROFILE or NO_PROFILE).
 */
data class ProfileStatus(
    val compiledWithProfile: Boolean,
    val profileEnqueuedForCompilation: Boolean,
    val status: String,
)

/**
 * Asks the profile installer how the baseline profile stands. Reads files: not on the main thread.
 */
class GetProfileStatusUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun execute(): ProfileStatus {
        val compilationStatus = ProfileVerifier.writeProfileVerification(context)
        return ProfileStatus(
            compiledWithProfile = compilationStatus.isCompiledWithProfile,
            profileEnqueuedForCompilation = compilationStatus.hasProfileEnqueuedForCompilation(),
            status = statusName(compilationStatus.profileInstallResultCode),
        )
    }

    private fun statusName(resultCode: Int): String = when (resultCode) {
        CompilationStatus.RESULT_CODE_NO_PROFILE_INSTALLED -> "NO_PROFILE_INSTALLED"
        CompilationStatus.RESULT_CODE_NO_PROFILE -> "NO_PROFILE"
        CompilationStatus.RESULT_CODE_COMPILED_WITH_PROFILE -> "COMPILED_WITH_PROFILE"
        CompilationStatus.RESULT_CODE_PROFILE_ENQUEUED_FOR_COMPILATION -> "PROFILE_ENQUEUED_FOR_COMPILATION"
        CompilationStatus.RESULT_CODE_COMPILED_WITH_PROFILE_NON_MATCHING -> "COMPILED_WITH_PROFILE_NON_MATCHING"
        CompilationStatus.RESULT_CODE_ERROR_PACKAGE_NAME_DOES_NOT_EXIST -> "ERROR_PACKAGE_NAME_DOES_NOT_EXIST"
        CompilationStatus.RESULT_CODE_ERROR_CACHE_FILE_EXISTS_BUT_CANNOT_BE_READ -> "ERROR_CACHE_FILE_EXISTS_BUT_CANNOT_BE_READ"
        CompilationStatus.RESULT_CODE_ERROR_CANT_WRITE_PROFILE_VERIFICATION_RESULT_CACHE_FILE -> "ERROR_CANT_WRITE_PROFILE_VERIFICATION_RESULT_CACHE_FILE"
        CompilationStatus.RESULT_CODE_ERROR_UNSUPPORTED_API_VERSION -> "ERROR_UNSUPPORTED_API_VERSION"
        CompilationStatus.RESULT_CODE_ERROR_NO_PROFILE_EMBEDDED -> "ERROR_NO_PROFILE_EMBEDDED"
        else -> "UNKNOWN_$resultCode"
    }
}
