/*
 * Runs as a background work item that marks polling as started, fetches the A/B experience and
 * then fresh app settings, and reports a polling summary when the work ends. The stage comes from
 * the work input data. It decides whether a successful refresh may end in an app restart. Polling
 * state is shared with the fetch use cases through the injected PollingState. The report that
 * stopPolling returns is what gets tracked.
 */
package com.dortano.appsettings.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import polling.PollingReport
import polling.PollingState
import com.dortano.analytics.usertracking.UserTracking
import com.dortano.appsettings.usecase.FetchFreshAppSettingsUseCase
import com.dortano.appsettings.usecase.ShouldKillAppForConfigRefreshUseCase
import com.dortano.client.ClientResult
import com.dortano.core.restart.RestartHandler
import com.dortano.feature.abtesting.usecase.FetchAbExperienceUseCase
import initialdelay.InitialDelayHandler
import settings.SettingsStore
import abtesting.AbHeaderMode
import com.dortano.core.logging.Logger
import androidx.hilt.work.HiltWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Fetches the A/B experience and then fresh app settings, retrying when either fetch fails.
 * After a successful refresh, restarts the app if it runs in the [Stage.Background] stage
 * and killing the app for the config refresh is allowed.
 * The polling report is tracked once the work ends.
 */
@HiltWorker
class UpdateAppSettingsForForceRestartWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val fetchFreshAppSettingsUseCase: FetchFreshAppSettingsUseCase,
    private val fetchAbExperienceUseCase: FetchAbExperienceUseCase,
    private val restartHandler: RestartHandler,
    private val initialDelayHandler: InitialDelayHandler,
    private val shouldKillAppForConfigRefreshUseCase: ShouldKillAppForConfigRefreshUseCase,
    private val pollingState: PollingState,
    private val userTracking: UserTracking,
    private val configVersion: SettingsStore,
) : CoroutineWorker(
    context,
    workerParameters,
) {

    /**
     * A missing stage input falls back to Foreground, so work enqueued without input data never
     * reaches the restart branch.
     */
    private val stage get() = stageIn().let { it ?: Stage.Foreground }

    private val isBackground get() = stage == Stage.Background

    /**
     * Stage.valueOf needs the exact enum name, "Background" or "Foreground", and throws
     * IllegalArgumentException for any other non-null string.
     */
    private fun stageIn(): Stage? =
        inputData.getString(STAGE)?.let { Stage.valueOf(it) }

    override suspend fun doWork(): Result {
        Logger.log(tag = "AppSettings") { startedMessage() }
        return try {
            // Polling starts before either fetch so that both fetches happen within one polling
            // window, which stopPolling closes in the finally block.
            pollingState.startPolling()
            // This early return still runs the finally block, so polling is stopped and tracked
            // even when the settings fetch is never attempted.
            if (!fetchAbExperienceChanged()) {
                return Result.retry()
            }
            when (fetchFreshAppSettingsUseCase()) {
                is ClientResult.Success -> {
                    Logger.log(tag = "AppSettings") { completedMessage() }
                    initialDelayHandler.onSuccess("UpdateAppSettingsForForceRestart")
                    // The && short-circuits, so the kill check is only invoked for background
                    // work. A restart happens only after the settings fetch has succeeded and
                    // onSuccess has been called.
                    if (isBackground && shouldKillAppForConfigRefreshUseCase.invoke()) {
                        restartApp()
                    }
                    Result.success()
                }
                is ClientResult.Failure -> Result.retry()
            }
        } finally {
            // The finally block runs on success, on both retry paths and on thrown exceptions. A
            // null report skips tracking.
            pollingState.stopPolling()?.let { trackPolling(it) }
        }
    }

    private fun startedMessage() = "UpdateAppSettingsForForceRestartWorker($stage) started"

    private fun completedMessage() = "UpdateAppSettingsForForceRestartWorker($stage) AppConfigs and MEG fetched"

    /**
     * The result is true for any Success result, whatever its content. The request is sent with
     * AbHeaderMode.None.
     */
    private suspend fun fetchAbExperienceChanged() =
        fetchAbExperienceUseCase(FetchAbExperienceUseCase.Request(headers = AbHeaderMode.None)) is ClientResult.Success

    private fun restartApp() = restartHandler.restart()

    /**
     * The config version entry joins the stored version and the polled one with a colon. For
     * example, a stored version of 12 and a polled version of 13 give "12:13".
     */
    private fun trackPolling(pollingReport: PollingReport) {
        userTracking.track(
            pageSource = PAGE_SOURCE,
            pageName = PAGE_NAME,
            appData = mapOf(
                TRACK_NEW_AB_EXPERIENCE_KEY to pollingReport.isNewAbExperience,
                TRACK_NEW_CONFIG_VERSION_KEY to pollingReport.isNewConfigVersion,
                TRACK_IS_FORCED_CONFIG_VERSION_KEY to pollingReport.isForcedConfiguration,
                TRACK_CONFIG_VERSION_KEY to "${configVersion.version}:${pollingReport.newConfigVersion}"
            )
        )
    }

    enum class Stage {
        Background,
        Foreground,
    }

    companion object {
        /**
         * The input data key under which the enqueuer must store a Stage name.
         */
        private const val STAGE = "stage"
        private const val PAGE_SOURCE = "MobileTracking"
        private const val PAGE_NAME = "configPolling"
        private const val TRACK_NEW_AB_EXPERIENCE_KEY = "isNewAbExperience"
        private const val TRACK_NEW_CONFIG_VERSION_KEY = "isNewConfigVersion"
        private const val TRACK_IS_FORCED_CONFIG_VERSION_KEY = "isForcedConfiguration"
        private const val TRACK_CONFIG_VERSION_KEY = "newConfigVersion"
    }
}
