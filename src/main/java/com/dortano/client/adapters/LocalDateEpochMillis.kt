/*
 * Moshi qualifier marking LocalDate values that LocalDateEpochMillisJsonAdapter handles; runtime
 * retention lets Moshi see it.
 */
package com.dortano.client.adapters

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
public annotation class LocalDateEpochMillis
