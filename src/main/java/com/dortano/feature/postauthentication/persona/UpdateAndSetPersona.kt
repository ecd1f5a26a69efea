package com.dortano.feature.postauthentication.persona

import com.dortano.backend.personas.dto.PersonaDto
import com.dortano.feature.profiles.datasource.CurrentPersonaDataSource
import javax.inject.Inject

/**
 * Makes [PersonaDto] the persona the app runs as, with its fresh data from the backend.
 */
class UpdateAndSetPersona @Inject constructor(
    private val currentPersona: CurrentPersonaDataSource,
) {
    /** [isDefault]: the persona was taken for the user (the account's only one), not chosen. */
    fun update(profile: PersonaDto, isDefault: Boolean) {
        currentPersona.save(profile, isDefault)
    }

    /** Keeps the kept persona with its fresh data among [personas] (the backend's) and gives it; null when it is not among them. */
    fun refresh(personas: List<PersonaDto>): PersonaDto? =
        personas.firstOrNull { it.id == currentPersona.get()?.id }?.also { update(it, currentPersona.isDefault) }
}
