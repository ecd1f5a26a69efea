/*
 * Qualifier that marks List<SortOrder> values for SortOrderListAdapter, with runtime retention so
 * Moshi can read it.
 */
package com.dortano.client.feature.collections.models.adapters

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
public annotation class SortOrderListJsonAdapter
