package com.dortano.feature.abtesting.worker

import abtesting.AbHeaderMode
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.feature.abtesting.usecase.SetAbExperienceUseCase
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import androidx.tracing.Trace as Tracer

internal class FetchAbExperienceWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val setAbExperienceUseCase: SetAbExperienceUseCase,
    private val featureFlags: FeatureFlags,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        try {
            // The section opens inside try, so the finally below closes it whether execute returns
            // or throws.
            Tracer.beginSection("CoroutineWorker: FetchAbExperienceWorker")
            // The flag is read on every run, so a change applies from the next run. An exception
            // from execute skips the success result and propagates.
            setAbExperienceUseCase.execute(
                SetAbExperienceUseCase.Params(
                    abHeaderMode = if (featureFlags.isEnabled(FeatureFlag.ExperimentHeadersBgFgRefresh)) {
                        AbHeaderMode.Headers
                    } else {
                        AbHeaderMode.None
                    },
                ),
            )

            return Result.success()
        } finally {
            Tracer.endSection()
        }
    }
}
