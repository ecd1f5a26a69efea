/*
 * Moshi data classes describing a menu as a tree, read from or written to JSON. MenuDto is the
 * root, and its items list holds MenuItemDto variants. Group, item and sub-menu entries carry
 * their own items lists, so nesting can go to any depth. Link, separator and widget entries are
 * leaves. Every variant has a type field that defaults to its own MenuItemType constant, and the
 * enum's value strings are the wire form of those types.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both lists in the tree are nullable, so callers must handle a missing items key as well as an
 * empty list.
 */
@JsonClass(generateAdapter = true)
data class MenuDto(
    @Json(name = "id") val id: String,
    @Json(name = "items") val items: List<MenuItemDto>?
) {
    /**
     * Sealed, so a when over a MenuItemDto is exhaustive across the six subclasses below.
     */
    sealed class MenuItemDto {
        /**
         * Because type has a default, a payload without a type key still builds a GroupDto with
         * type Group.
         */
        @JsonClass(generateAdapter = true)
        data class GroupDto(
            @Json(name = "id") val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Group,
            @Json(name = "alias") val alias: String?,
            @Json(name = "defaultChildId") val defaultChildId: String?,
            @Json(name = "items") val items: List<MenuItemDto>?
        ) : MenuItemDto()

        /**
         * Some JSON keys differ from the property names: defaultChildFlag becomes isDefaultChild
         * and image becomes imageUrl.
         */
        @JsonClass(generateAdapter = true)
        data class ItemDto(
            @Json(name = "id") val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Item,
            @Json(name = "nodeId") val nodeId: String?,
            @Json(name = "title") val title: String?,
            @Json(name = "alias") val alias: String?,
            @Json(name = "displayOption") val displayOption: String?,
            @Json(name = "sectionNavigation") val sectionNavigation: String?,
            @Json(name = "defaultChildFlag") val isDefaultChild: Boolean?,
            @Json(name = "image") val imageUrl: String?,
            @Json(name = "renderHint") val renderHint: RenderHintDto?,
            @Json(name = "items") val items: List<MenuItemDto>?
        ) : MenuItemDto()

        /**
         * A leaf variant: it has a uri but no items list.
         */
        @JsonClass(generateAdapter = true)
        data class LinkDto(
            @Json(name = "id") val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Link,
            @Json(name = "title") val title: String?,
            @Json(name = "alias") val alias: String?,
            @Json(name = "displayOption") val displayOption: String?,
            @Json(name = "sectionNavigation") val sectionNavigation: String?,
            @Json(name = "defaultChildFlag") val isDefaultChild: Boolean?,
            @Json(name = "image") val imageUrl: String?,
            @Json(name = "uri") val uri: String?
        ) : MenuItemDto()

        /**
         * The codegen adapter is turned off here, and each constant keeps its JSON string in value
         * instead.
         */
        @JsonClass(generateAdapter = false)
        enum class MenuItemType(val value: String) {
            Link("MENU/LINK"),
            Item("MENU/ITEM"),
            SubMenu("MENU/SUB_MENU"),
            Group("MENU/GROUP"),
            Separator("MENU/SEPARATOR"),
            Widget("CMS/WIDGET/JSON");

            companion object {
                /**
                 * Does a linear search over all constants with an exact string match. For example,
                 * "MENU/GROUP" gives Group, while "menu/group" or any unknown string gives null.
                 */
                fun findByValue(value: String): MenuItemType? = values().find { it.value == value }
            }
        }

        /**
         * Carries only an id and its type.
         */
        @JsonClass(generateAdapter = true)
        data class SeparatorDto(
            @Json(name = "id") val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Separator
        ) : MenuItemDto()

        /**
         * Has the same display fields as ItemDto, but no nodeId, renderHint or defaultChildId.
         */
        @JsonClass(generateAdapter = true)
        data class SubMenuDto(
            @Json(name = "id") val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.SubMenu,
            @Json(name = "title") val title: String?,
            @Json(name = "alias") val alias: String?,
            @Json(name = "displayOption") val displayOption: String?,
            @Json(name = "sectionNavigation") val sectionNavigation: String?,
            @Json(name = "defaultChildFlag") val isDefaultChild: Boolean?,
            @Json(name = "image") val imageUrl: String?,
            @Json(name = "items") val items: List<MenuItemDto>?
        ) : MenuItemDto()

        /**
         * A leaf that identifies a widget by segment and slug fields instead of a title.
         */
        @JsonClass(generateAdapter = true)
        data class WidgetDto(
            @Json(name = "id") val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Widget,
            @Json(name = "segmentId") val segmentId: String?,
            @Json(name = "segmentName") val segmentName: String?,
            @Json(name = "slug") val slug: String?,
            @Json(name = "widgetDescription") val widgetDescription: String?,
            @Json(name = "widgetName") val widgetName: String?
        ) : MenuItemDto()
    }
}
