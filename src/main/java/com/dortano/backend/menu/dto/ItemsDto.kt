/*
 * Holds the list found under a JSON object's "data" key, which may be null.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ItemsDto(@param:Json(name = "data") val data: List<MenuItemDto>?)
