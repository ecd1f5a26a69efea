package com.dortano.feature.bootstrap.usecase

import com.dortano.backend.bootstrap.dto.BootstrapDto
import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.feature.applogo.repository.AppLogosRepository
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.ui.labels.BootstrapLabels
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads a fresh bootstrap and hands its resources on: labels to [BootstrapLabels], app logos to
 * [AppLogosRepository].
 */
class FetchBootstrapResourcesUseCase @Inject constructor(
    private val bootstrap: BootstrapRemoteDataSource,
    private val labels: BootstrapLabels,
    private val appLogosRepository: AppLogosRepository,
) {
    /**
     * @property refreshLocalisation asks the localisation service again first.
     */
    data class Params(val refreshLocalisation: Boolean)

    suspend operator fun invoke(params: Params): ClientResult<BootstrapDto.Data> = try {
        val data = bootstrap.fetch(params.refreshLocalisation)
        labels.update(data.labels)
        appLogosRepository.update(data.logos)
        ClientResult.Success(data)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn("FetchBootstrapResources", e) { "bootstrap failed to load" }
        ClientResult.Failure(e)
    }
}
