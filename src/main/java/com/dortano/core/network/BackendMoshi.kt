package com.dortano.core.network

import com.dortano.backend.localisation.dto.adapters.TerritoryAvailabilityStatusAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The Moshi that reads the backend's documents: the generated adapters where they are built,
 * else Kotlin reflection (added last).
 */
object BackendMoshi {
    fun create(): Moshi = Moshi.Builder()
        .add(TerritoryAvailabilityStatusAdapter)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
