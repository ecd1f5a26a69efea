/*
 * A Moshi qualifier annotation, kept at runtime so Moshi can pick a matching adapter.
 */
package com.dortano.client.moshi

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class JsonString
