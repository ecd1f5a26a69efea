package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.JsonQualifier

/** Declares that a [com.dortano.client.feature.collections.models.personalised.SortOrder] should use [SortOrderAdapter]. */
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
public annotation class SortOrderJsonAdapter
