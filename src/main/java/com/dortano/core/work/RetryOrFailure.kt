package com.dortano.core.work

import androidx.work.ListenableWorker

/**
 * The result of a failed run: retry while this run is not yet the [maxAttempts]th, else failure.
 * runAttemptCount starts at 0, so with maxAttempts 3 the first two failed runs retry and the third
 * fails for good.
 */
fun ListenableWorker.retryOrFailure(maxAttempts: Int): ListenableWorker.Result =
    if (runAttemptCount + 1 < maxAttempts) {
        ListenableWorker.Result.retry()
    } else {
        ListenableWorker.Result.failure()
    }
