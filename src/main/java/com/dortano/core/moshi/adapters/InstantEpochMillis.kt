package com.dortano.core.moshi.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Instant as epoch milliseconds.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InstantEpochMillis
