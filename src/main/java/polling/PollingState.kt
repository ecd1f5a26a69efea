package polling

import com.dortano.appsettings.AppSettingsRepository
import com.dortano.feature.abtesting.usecase.FetchAbExperienceUseCase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One poll of the app's configuration: [startPolling] notes the A/B experience and the settings
 * the app has, [stopPolling] reports what the poll changed (null when no poll was started).
 */
@Singleton
class PollingState @Inject constructor(
    private val settings: AppSettingsRepository,
    private val abExperience: FetchAbExperienceUseCase,
) {
    private var started: Pair<Any?, Int?>? = null

    @Synchronized
    fun startPolling() {
        started = abExperience.current.value to settings.latest.value?.configurationVersion?.version
    }

    @Synchronized
    fun stopPolling(): PollingReport? {
        val (abBefore, versionBefore) = started ?: return null
        started = null
        val latest = settings.latest.value?.configurationVersion
        return PollingReport(
            isNewAbExperience = abExperience.current.value != abBefore,
            isNewConfigVersion = latest?.version != versionBefore,
            isForcedConfiguration = latest?.forceLoad == true,
            newConfigVersion = latest?.version,
        )
    }
}

/** What one poll changed; [newConfigVersion] is the settings version after it. */
data class PollingReport(
    val isNewAbExperience: Boolean,
    val isNewConfigVersion: Boolean,
    val isForcedConfiguration: Boolean,
    val newConfigVersion: Int?,
)
