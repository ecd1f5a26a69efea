package com.dortano.feature.postauthentication.persona

import com.dortano.core.logging.Logger
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads the account's personas and tells which one the app runs as (see [PersonaResult]).
 */
class DetermineCurrentPersona @Inject constructor(
    private val personas: PersonasRemoteDataSource,
    private val currentPersona: CurrentPersonaDataSource,
) {
    suspend operator fun invoke(): PersonaResult {
        val all = try {
            personas.fetch().personas
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn(TAG, e) { "personas failed to load" }
            return PersonaResult.Failure(e)
        }
        val keptId = currentPersona.get()?.id
        all.firstOrNull { it.id == keptId }?.let { return PersonaResult.Persona(it) }
        return all.singleOrNull()?.let { PersonaResult.Default(it) } ?: PersonaResult.SelectionRequired
    }

    private companion object {
        const val TAG = "DetermineCurrentPersona"
    }
}
