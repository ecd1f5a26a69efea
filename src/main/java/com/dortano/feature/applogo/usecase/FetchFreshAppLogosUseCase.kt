package com.dortano.feature.applogo.usecase

import com.dortano.backend.bootstrap.dto.AppLogosDto
import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.feature.applogo.repository.AppLogosRepository
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the app logos of a fresh bootstrap into [AppLogosRepository].
 */
class FetchFreshAppLogosUseCase @Inject constructor(
    private val bootstrap: BootstrapRemoteDataSource,
    private val appLogosRepository: AppLogosRepository,
) {
    suspend operator fun invoke(): ClientResult<AppLogosDto> = try {
        val logos = bootstrap.fetch(refreshLocalisation = false).logos
        appLogosRepository.update(logos)
        ClientResult.Success(logos)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn("FetchFreshAppLogos", e) { "app logos failed to load" }
        ClientResult.Failure(e)
    }
}
