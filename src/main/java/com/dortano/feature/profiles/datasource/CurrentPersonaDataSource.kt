package com.dortano.feature.profiles.datasource

import android.content.Context
import com.dortano.backend.personas.dto.PersonaDto
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The persona the app runs as, kept as JSON in the "profiles" preferences, and whether it was
 * chosen for the user (the account's only persona) rather than by them.
 */
@Singleton
class CurrentPersonaDataSource @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val adapter = moshi.adapter(PersonaDto::class.java)

    fun get(): PersonaDto? = preferences.getString(KEY_PERSONA, null)?.let(adapter::fromJson)

    val isDefault: Boolean
        get() = preferences.getBoolean(KEY_IS_DEFAULT, false)

    fun save(persona: PersonaDto, isDefault: Boolean) {
        preferences.edit().putString(KEY_PERSONA, adapter.toJson(persona)).putBoolean(KEY_IS_DEFAULT, isDefault).apply()
    }

    private companion object {
        const val PREFERENCES = "profiles"
        const val KEY_PERSONA = "current_persona"
        const val KEY_IS_DEFAULT = "current_persona_is_default"
    }
}
