package com.dortano.feature.ratinglogos.repository

import com.dortano.backend.widget.dto.RatingLogosDto
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The icons of critic and fan ratings, from the last rating logos widget loaded; null until one is.
 */
@Singleton
class RatingLogosRepository @Inject constructor() {

    private val _logos = MutableStateFlow<RatingLogosDto?>(null)
    val logos: StateFlow<RatingLogosDto?> = _logos

    fun update(logos: RatingLogosDto) {
        _logos.value = logos
    }
}
