/*
 * Qualifier selecting the LocalDateTimeAdapters string format, kept at runtime for Moshi.
 */
package com.dortano.core.moshi.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LocalDateTimeYoda
