package com.dortano.feature.labels.usecase

import com.dortano.client.ClientResult
import com.dortano.core.logging.Logger
import com.dortano.feature.bootstrap.datasource.BootstrapRemoteDataSource
import com.dortano.feature.labels.datasource.PersonaLabelsDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the labels of every display language the account's personas use and keeps them in
 * [PersonaLabelsDataSource]. The result holds the languages kept; it is a failure when the
 * personas could not be loaded or no language's labels could.
 */
class FetchLabelsForAllPersonasUseCase @Inject constructor(
    private val personas: PersonasRemoteDataSource,
    private val bootstrap: BootstrapRemoteDataSource,
    private val personaLabels: PersonaLabelsDataSource,
) {
    suspend fun execute(): ClientResult<Set<String>> = try {
        val languages = personas.fetch().personas.mapNotNull { it.displayLanguage?.takeIf(String::isNotBlank) }.toSet()
        val kept = languages.filterTo(linkedSetOf()) { language ->
            try {
                personaLabels.save(language, bootstrap.fetchFor(language).labels)
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.warn(TAG, e) { "labels for $language failed to load" }
                false
            }
        }
        if (kept.isEmpty() && languages.isNotEmpty()) ClientResult.Failure(null) else ClientResult.Success(kept)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.warn(TAG, e) { "personas failed to load" }
        ClientResult.Failure(e)
    }

    private companion object {
        const val TAG = "FetchLabelsForAllPersonas"
    }
}
