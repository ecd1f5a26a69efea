package com.dortano.core.moshi.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Duration in minutes.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DurationMinutes
