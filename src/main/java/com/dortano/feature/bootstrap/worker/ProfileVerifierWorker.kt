/*
 * Reads the app's baseline profile status and the base APK's optimization state, then sends both
 * as one analytics event. doWork calls the two use cases in order and passes both results to
 * trackProfileStatus. That method flattens them into a map with six keys, sent with the category
 * MobileTracking and the name profileStatus. The whole run is wrapped in a trace section.
 */
package com.dortano.feature.bootstrap.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.feature.bootstrap.usecase.BaseApkOptimizationInfo
import com.dortano.feature.bootstrap.usecase.GetBaseApkOptimizationInfoUseCase
import com.dortano.feature.bootstrap.usecase.GetProfileStatusUseCase
import com.dortano.feature.bootstrap.usecase.ProfileStatus
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.tracing.Trace

@HiltWorker
class ProfileVerifierWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val getProfileStatusUseCase: GetProfileStatusUseCase,
    private val getBaseApkOptimizationInfoUseCase: GetBaseApkOptimizationInfoUseCase,
    private val userTracking: UserTracking
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        try {
            // Opening the section inside try lets finally close it on every exit path, including
            // when a use case or tracking throws.
            Trace.beginSection("CoroutineWorker: ProfileVerifierWorker")
            // The profile status is read before the APK info, and both must succeed. An exception
            // from either skips tracking and propagates out of doWork, which CoroutineWorker
            // reports as a failed result.
            val profileStatus = getProfileStatusUseCase.execute()
            val baseApkOptimizationInfo = getBaseApkOptimizationInfoUseCase.execute()
            trackProfileStatus(profileStatus, baseApkOptimizationInfo)
            // Success is returned only after the event has been handed to userTracking. There is
            // no retry path.
            return Result.success()
        } finally {
            Trace.endSection()
        }
    }

    private fun trackProfileStatus(
        profileStatus: ProfileStatus,
        baseApkOptimizationInfo: BaseApkOptimizationInfo
    ) {
        // The keys are fixed strings, and each value is passed exactly as read from the two result
        // objects, with no conversion or filtering.
        userTracking.track(
            "MobileTracking",
            "profileStatus",
            mapOf(
                "compiledWithProfile" to profileStatus.compiledWithProfile,
                "profileEnqueuedForCompilation" to profileStatus.profileEnqueuedForCompilation,
                "status" to profileStatus.status,
                "apkIsOptimized" to baseApkOptimizationInfo.optimized,
                "apkIsFullyCompiled" to baseApkOptimizationInfo.fullyCompiled,
                "apkIsVerified" to baseApkOptimizationInfo.verified
            )
        )
    }
}
