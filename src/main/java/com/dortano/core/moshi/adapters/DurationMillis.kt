package com.dortano.core.moshi.adapters

import com.squareup.moshi.JsonQualifier

/**
 * Duration in milliseconds.
 */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DurationMillis
