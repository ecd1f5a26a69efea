package com.dortano.core.moshi.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Duration in seconds.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DurationSeconds
