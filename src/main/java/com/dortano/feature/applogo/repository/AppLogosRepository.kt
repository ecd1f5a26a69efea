package com.dortano.feature.applogo.repository

import com.dortano.backend.bootstrap.dto.AppLogosDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app logos of the last bootstrap loaded, per place they show in; null until one is loaded.
 */
@Singleton
class AppLogosRepository @Inject constructor() {

    private val _logos = MutableStateFlow<AppLogosDto?>(null)
    val logos: StateFlow<AppLogosDto?> = _logos

    fun update(logos: AppLogosDto) {
        _logos.value = logos
    }
}
