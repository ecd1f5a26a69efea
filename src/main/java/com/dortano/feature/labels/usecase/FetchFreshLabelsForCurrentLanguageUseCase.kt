package com.dortano.feature.labels.usecase

import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.ui.labels.BootstrapLabels
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the labels of the user's language from a fresh bootstrap into [BootstrapLabels].
 */
class FetchFreshLabelsForCurrentLanguageUseCase @Inject constructor(
    private val bootstrap: BootstrapRemoteDataSource,
    private val labels: BootstrapLabels,
) {
    /**
     * @property refreshLocalisation asks the localisation service again first, for when the
     * user's language may have changed.
     */
    data class Params(val refreshLocalisation: Boolean)

    suspend fun execute(params: Params): ClientResult<Map<String, String>> = try {
        val fresh = bootstrap.fetch(params.refreshLocalisation).labels
        labels.update(fresh)
        ClientResult.Success(fresh)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn("FetchFreshLabels", e) { "labels failed to load" }
        ClientResult.Failure(e)
    }
}
