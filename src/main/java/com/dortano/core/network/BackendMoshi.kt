package com.dortano.core.network

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto
import com.dortano.backend.bootstrap.dto.adapters.MenuTypeJsonAdapter
import com.dortano.backend.localisation.dto.adapters.TerritoryAvailabilityStatusAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The Moshi that reads the backend's documents: the generated adapters where they are built,
 * else Kotlin reflection (added last). Menu items are told apart by their "type".
 */
object BackendMoshi {
    fun create(): Moshi = Moshi.Builder()
        .add(TerritoryAvailabilityStatusAdapter)
        .add(MenuTypeJsonAdapter)
        .add(
            PolymorphicJsonAdapterFactory.of(MenuItemDto::class.java, "type")
                .withSubtype(MenuItemDto.GroupDto::class.java, MenuItemDto.MenuItemType.Group.value)
                .withSubtype(MenuItemDto.ItemDto::class.java, MenuItemDto.MenuItemType.Item.value)
                .withSubtype(MenuItemDto.LinkDto::class.java, MenuItemDto.MenuItemType.Link.value)
                .withSubtype(MenuItemDto.SubMenuDto::class.java, MenuItemDto.MenuItemType.SubMenu.value)
                .withSubtype(MenuItemDto.SeparatorDto::class.java, MenuItemDto.MenuItemType.Separator.value)
                .withSubtype(MenuItemDto.WidgetDto::class.java, MenuItemDto.MenuItemType.Widget.value),
        )
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
