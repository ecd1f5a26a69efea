/*
 * Declares a Moshi JSON qualifier, kept at runtime so adapters can be matched by it.
 */
package com.dortano.backend.core.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonString()
