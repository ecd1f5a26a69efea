/*
 * Adds a session hub prefetch observer to the process-wide lifecycle when WorkManager runs this
 * job, then reports success. The observer comes from a Dagger Lazy, so it is not requested until
 * the work executes. The registration is moved onto the main dispatcher before the lifecycle is
 * touched.
 */
package com.dortano.feature.bootstrap.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dortano.core.coroutines.DispatcherProvider
import com.dortano.player.legacy.usecase.prefetch.PrefetchSessionHubLifecycleObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext
import dagger.Lazy

/**
 * Worker that registers the session hub prefetch observer with the process lifecycle.
 */
@HiltWorker
class PrefetchSessionHubWorker @AssistedInject constructor(
    @Assisted
    context: Context,
    @Assisted
    workerParameters: WorkerParameters,
    private val dispatcherProvider: DispatcherProvider,
    private val prefetchSessionHubLifecycleObserver: Lazy<PrefetchSessionHubLifecycleObserver>
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val main = dispatcherProvider.main
        // LifecycleRegistry only accepts addObserver on the main thread, so calling it on the
        // worker's background dispatcher would throw.
        withContext(main) {
            val lifecycleOwner = ProcessLifecycleOwner.get()
            // Once added, the observer is brought up to the process lifecycle's current state, so
            // it still receives the events for states already reached.
            lifecycleOwner.lifecycle.addObserver(prefetchSessionHubLifecycleObserver.get())
        }
        // Success is returned unconditionally, and any exception from get() or addObserver escapes
        // doWork.
        return Result.success()
    }
}
