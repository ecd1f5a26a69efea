/*
 * Pairs audio and subtitle language code lists; both are required, with no defaults.
 */
package com.dortano.feature.chromecast.entity

data class CastLanguagePreferences(
    val audioLanguageCodes: List<String>,
    val subtitleLanguageCodes: List<String>,
)
