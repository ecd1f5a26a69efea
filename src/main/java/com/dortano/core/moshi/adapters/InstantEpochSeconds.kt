package com.dortano.core.moshi.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Instant as epoch seconds.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class InstantEpochSeconds
