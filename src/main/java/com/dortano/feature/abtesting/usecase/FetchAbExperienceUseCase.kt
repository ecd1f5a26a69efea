package com.dortano.feature.abtesting.usecase

import abtesting.AbHeaderMode
import com.dortano.client.ClientResult
import com.dortano.client.feature.ab.tasks.GetExperienceTask
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Runs the A/B task getExperience against the backend and keeps the experience it answers as the
 * [current] one. The request names the user's A/B profile once one is known; with
 * [AbHeaderMode.Headers] it also carries the current experiment and variant.
 */
@Singleton
class FetchAbExperienceUseCase @Inject constructor(private val api: BackendApi) {

    data class Request(val headers: AbHeaderMode)

    private val _current = MutableStateFlow<GetExperienceTask.Output?>(null)
    val current: StateFlow<GetExperienceTask.Output?> = _current

    suspend operator fun invoke(request: Request): ClientResult<GetExperienceTask.Output> = try {
        val known = _current.value
        val query = buildMap {
            known?.let { put("abProfileId", it.abProfileId) }
            if (request.headers == AbHeaderMode.Headers) {
                known?.experiment?.let { put("experiment", it) }
                known?.variant?.let { put("variant", it) }
            }
        }
        val experience = api.get(PATH, GetExperienceTask.Output::class.java, query)
        _current.value = experience
        ClientResult.Success(experience)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn(TAG, e) { "A/B experience failed to load" }
        ClientResult.Failure(e)
    }

    private companion object {
        const val TAG = "AbExperience"
        const val PATH = "ab/experience"
    }
}
