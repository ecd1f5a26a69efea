package com.dortano.core.menu.mapper

import com.dortano.backend.bootstrap.dto.MenuDto
import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto
import com.dortano.core.menu.models.Menu

/**
 * The app's menu from the bootstrap's: absent item lists are empty, an absent default-child flag is
 * false.
 */
fun MenuDto.toMenu(): Menu = Menu(id = id, items = items.toMenuItems())

private fun List<MenuItemDto>?.toMenuItems(): List<Menu.MenuItem> = orEmpty().map { it.toMenuItem() }

private fun MenuItemDto.toMenuItem(): Menu.MenuItem = when (this) {
    is MenuItemDto.GroupDto -> Menu.MenuItem.Group(id = id, type = type, alias = alias, items = items.toMenuItems())
    is MenuItemDto.ItemDto -> Menu.MenuItem.Item(
        id = id,
        type = type,
        nodeId = nodeId,
        title = title,
        alias = alias,
        displayOption = displayOption,
        sectionNavigation = sectionNavigation,
        isDefaultChild = isDefaultChild ?: false,
        imageUrl = imageUrl,
        items = items.toMenuItems(),
    )
    is MenuItemDto.LinkDto -> Menu.MenuItem.Link(
        id = id,
        type = type,
        title = title,
        alias = alias,
        displayOption = displayOption,
        sectionNavigation = sectionNavigation,
        isDefaultChild = isDefaultChild ?: false,
        imageUrl = imageUrl,
        uri = uri,
    )
    is MenuItemDto.SeparatorDto -> Menu.MenuItem.Separator(id = id, type = type)
    is MenuItemDto.SubMenuDto -> Menu.MenuItem.SubMenu(
        id = id,
        type = type,
        title = title,
        alias = alias,
        displayOption = displayOption,
        sectionNavigation = sectionNavigation,
        isDefaultChild = isDefaultChild ?: false,
        imageUrl = imageUrl,
        items = items.toMenuItems(),
    )
    is MenuItemDto.WidgetDto -> Menu.MenuItem.Widget(
        id = id,
        type = type,
        segmentId = segmentId,
        segmentName = segmentName,
        slug = slug,
        widgetDescription = widgetDescription,
        widgetName = widgetName,
    )
}
