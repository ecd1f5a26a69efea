package com.dortano.client.features.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto

/**
 * The type of a menu item (MENU/LINK, MENU/ITEM, …): the bootstrap menu's item type.
 */
typealias AtomMenuType = MenuDto.MenuItemDto.MenuItemType
