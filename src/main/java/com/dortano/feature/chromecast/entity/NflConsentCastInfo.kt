/*
 * Holds a season start date together with a consent flag and a consent time in milliseconds, both
 * of which may be null.
 */
package com.dortano.feature.chromecast.entity

data class NflConsentCastInfo(
    val seasonStartDate: String,
    val consent: Boolean?,
    val consentDateMs: Long?
)
