package com.dortano.feature.bootstrap.datasource

import com.dortano.backend.bootstrap.dto.BootstrapDto
import com.dortano.core.network.BackendApi
import com.dortano.feature.localisation.repository.LocalisationRepository
import javax.inject.Inject

/**
 * The bootstrap of the user's territory and language: labels, menu and app logos in one answer.
 */
class BootstrapRemoteDataSource @Inject constructor(
    private val api: BackendApi,
    private val localisationRepository: LocalisationRepository,
) {
    /**
     * GETs the bootstrap for the kept localisation, or for a freshly fetched one when
     * [refreshLocalisation] is set. Throws when a call fails.
     */
    suspend fun fetch(refreshLocalisation: Boolean): BootstrapDto.Data {
        val localisation = localisationRepository.current(refresh = refreshLocalisation)
        return api.get(
            "bootstrap",
            BootstrapDto::class.java,
            mapOf("territory" to localisation.territory, "language" to localisation.language),
        ).data
    }

    /** GETs the bootstrap of the kept territory in [language] (another persona's). Throws when a call fails. */
    suspend fun fetchFor(language: String): BootstrapDto.Data {
        val localisation = localisationRepository.current()
        return api.get(
            "bootstrap",
            BootstrapDto::class.java,
            mapOf("territory" to localisation.territory, "language" to language),
        ).data
    }
}
