package com.dortano.backend.bootstrap.dto.adapters

import com.dortano.backend.bootstrap.dto.MenuDto
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Maps MenuItemType to its string value and back through findByValue.
 */
object MenuTypeJsonAdapter {
    @FromJson
    fun fromJson(value: String): MenuDto.MenuItemDto.MenuItemType? = MenuDto.MenuItemDto.MenuItemType.findByValue(value)

    @ToJson
    fun toJson(type: MenuDto.MenuItemDto.MenuItemType): String = type.value
}
