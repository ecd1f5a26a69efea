/*
 * Holds an id and a list of OrderItem entries, and is itself an OrderItem, so orders can nest.
 */
package com.dortano.client.feature.collections.models.personalised

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import sorting.OrderItem

@JsonClass(generateAdapter = true)
data class SortOrder(
    @Json(name = "id") val id: String,
    @Json(name = "items") val items: List<OrderItem>
) : OrderItem
