package com.dortano.feature.ratinglogos.usecase

import com.dortano.backend.widget.dto.RatingLogosDto
import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.ratinglogos.repository.RatingLogosRepository
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the rating logos widget into [RatingLogosRepository].
 */
class FetchFreshRatingLogosUseCase @Inject constructor(
    private val api: BackendApi,
    private val ratingLogosRepository: RatingLogosRepository,
) {
    suspend fun execute(): ClientResult<RatingLogosDto> = try {
        val logos = api.get(PATH, RatingLogosDto::class.java)
        ratingLogosRepository.update(logos)
        ClientResult.Success(logos)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn("FetchFreshRatingLogos", e) { "rating logos failed to load" }
        ClientResult.Failure(e)
    }

    private companion object {
        const val PATH = "widgets/rating-logos"
    }
}
