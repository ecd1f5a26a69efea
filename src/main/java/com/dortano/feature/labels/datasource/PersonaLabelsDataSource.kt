package com.dortano.feature.labels.datasource

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Labels per display language (the languages of the account's personas), kept as JSON in the
 * "labels" preferences so that switching persona has its labels at hand.
 */
@Singleton
class PersonaLabelsDataSource @Inject constructor(
    @ApplicationContext context: Context,
    moshi: Moshi,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val adapter = moshi.adapter<Map<String, String>>(
        Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
    )

    fun get(language: String): Map<String, String>? = preferences.getString(key(language), null)?.let(adapter::fromJson)

    fun save(language: String, labels: Map<String, String>) {
        preferences.edit().putString(key(language), adapter.toJson(labels)).apply()
    }

    private fun key(language: String) = "labels_" + language.lowercase()

    private companion object {
        const val PREFERENCES = "labels"
    }
}
