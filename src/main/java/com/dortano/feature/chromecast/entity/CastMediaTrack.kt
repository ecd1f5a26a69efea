/*
 * Describes one cast media track. The id, isSelected and hasDescription values must be given; the
 * rest default to null.
 */
package com.dortano.feature.chromecast.entity

data class CastMediaTrack(
    val id: Long,
    val name: String? = null,
    val language: String? = null,
    val type: Type? = null,
    val isSelected: Boolean,
    val hasDescription: Boolean,
) {
    enum class Type {
        AUDIO,
        TEXT,
        VIDEO,
    }
}
