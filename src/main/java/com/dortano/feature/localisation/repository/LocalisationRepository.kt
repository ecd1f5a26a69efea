package com.dortano.feature.localisation.repository

import android.content.Context
import com.dortano.backend.localisation.dto.LocalisationDto
import com.dortano.core.network.BackendApi
import com.dortano.feature.localisation.entity.Localisation
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import localisation.TerritoryAvailabilityStatus

/**
 * Where the user is: the localisation service's answer, kept in the "localisation" preferences
 * as the JSON of [Localisation] until it is fetched again.
 */
@Singleton
class LocalisationRepository @Inject constructor(
    @ApplicationContext context: Context,
    private val api: BackendApi,
    moshi: Moshi,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val adapter = moshi.adapter(Localisation::class.java)

    /** The localisation kept, or null before the first fetch. */
    fun stored(): Localisation? = preferences.getString(KEY_LOCALISATION, null)?.let(adapter::fromJson)

    /** The localisation kept, fetched first when none is kept or [refresh] asks for a new one. */
    suspend fun current(refresh: Boolean = false): Localisation =
        stored().takeUnless { refresh } ?: fetch()

    /**
     * Asks the localisation service and keeps its answer. Throws [IOException] when the call
     * fails or the answer has no headers.
     */
    suspend fun fetch(): Localisation {
        val dto = api.get("localisation", LocalisationDto::class.java)
        val headers = dto.headers ?: throw IOException("localisation without headers")
        val localisation = Localisation(
            territory = headers.territory,
            activeTerritory = headers.activeTerritory,
            language = headers.language,
            timestampInSeconds = Instant.parse(dto.isoTimestamp).epochSecond,
            bouquetId = headers.bouquetId,
            subBouquetId = headers.subBouquetId,
            broadcastRegions = headers.broadcastRegions,
            isTerritoryAvailable = dto.territoryAvailabilityStatus == TerritoryAvailabilityStatus.AVAILABLE,
            isFallback = false,
        )
        preferences.edit().putString(KEY_LOCALISATION, adapter.toJson(localisation)).apply()
        return localisation
    }

    private companion object {
        const val PREFERENCES = "localisation"
        const val KEY_LOCALISATION = "localisation"
    }
}
