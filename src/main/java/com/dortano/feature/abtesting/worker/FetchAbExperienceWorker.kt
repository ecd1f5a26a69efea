package com.dortano.feature.abtesting.worker

import dagger.assisted.AssistedInject
import dagger.assisted.Assisted
import androidx.hilt.work.HiltWorker
import abtesting.AbHeaderMode
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.abtesting.usecase.FetchAbExperienceUseCase
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import androidx.tracing.Trace

@HiltWorker
internal class FetchAbExperienceWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchAbExperienceUseCase: FetchAbExperienceUseCase,
    private val featureFlags: FeatureFlags,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        try {
            // The section opens inside try, so the finally below closes it whether the use case returns
            // or throws.
            Trace.beginSection("CoroutineWorker: FetchAbExperienceWorker")
            // The flag is read on every run, so a change applies from the next run. An exception
            // from the use case skips the success result and propagates.
            fetchAbExperienceUseCase(
                FetchAbExperienceUseCase.Request(
                    headers = if (featureFlags.isEnabled(FeatureFlag.ExperimentHeadersBgFgRefresh)) {
                        AbHeaderMode.Headers
                    } else {
                        AbHeaderMode.None
                    },
                ),
            )

            return Result.success()
        } finally {
            Trace.endSection()
        }
    }
}
