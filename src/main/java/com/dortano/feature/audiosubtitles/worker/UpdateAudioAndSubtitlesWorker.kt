/*
 * Runs as a Hilt-built background job that refreshes audio and subtitle data: it calls the fetch
 * use case once, turns the client result into a WorkManager result, and wraps the call in a trace
 * section.
 */
package com.dortano.feature.audiosubtitles.worker

import androidx.hilt.work.HiltWorker
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.client.ClientResult
import com.dortano.feature.audiosubtitles.usecase.FetchFreshAudioAndSubtitlesUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import androidx.tracing.Trace
import com.dortano.core.work.retryOrFailure

@HiltWorker
internal class UpdateAudioAndSubtitlesWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchFreshAudioAndSubtitlesUseCase: FetchFreshAudioAndSubtitlesUseCase
) : CoroutineWorker(
    appContext = context,
    params = workerParameters
) {

    override suspend fun doWork(): Result {
        try {
            Trace.beginSection("CoroutineWorker: UpdateAudioAndSubtitles")
            // A Success finishes the work. Any Failure hands the outcome to retryOrFailure with
            // the argument 3.
            return when (fetchFreshAudioAndSubtitlesUseCase()) {
                is ClientResult.Success -> Result.success()
                is ClientResult.Failure -> retryOrFailure(3)
            }
        } finally {
            // The finally block closes the trace section on every exit path, including an
            // exception, so begin and end stay paired.
            Trace.endSection()
        }
    }
}
