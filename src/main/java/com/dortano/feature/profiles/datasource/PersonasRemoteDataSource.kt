package com.dortano.feature.profiles.datasource

import com.dortano.backend.personas.dto.AllPersonasDto
import com.dortano.core.network.BackendApi
import javax.inject.Inject

/**
 * The personas (profiles) of the signed-in account, from the backend's "personas" endpoint.
 */
class PersonasRemoteDataSource @Inject constructor(
    private val api: BackendApi,
) {
    /** Throws (IOException) when the call fails, e.g. when no one is signed in. */
    suspend fun fetch(): AllPersonasDto = api.get(PATH, AllPersonasDto::class.java)

    private companion object {
        const val PATH = "personas"
    }
}
