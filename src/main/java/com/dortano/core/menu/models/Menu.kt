package com.dortano.core.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The model representing menu.
 *
 * @property id menu id.
 * @property items a list of the menu items.
 */
@JsonClass(generateAdapter = true)
public data class Menu(
    @Json(name = "id") val id: String,
    @Json(name = "items") val items: List<MenuItem>,
) {

    /**
     * The generic model for the menu item.
     *
     * @property id the menu item id.
     * @property alias the alias of the menu item, if the item type has one.
     * @property displayOption the display option of the menu item, if the item type has one.
     */
    public sealed class MenuItem {
        /**
         * Every subtype maps this from the JSON "id" field. Each subtype's `type` also defaults to
         * its own MenuItemType constant, so an instance built without an explicit type still reports
         * the kind that matches its class.
         */
        public abstract val id: String
        /**
         * Group, Item, Link and SubMenu override this with their JSON "alias" field. Separator and
         * Widget do not override it, so reading it through MenuItem always gives null for them.
         * Callers that branch on alias must therefore handle null even when the item exists.
         */
        public open val alias: String? = null
        /**
         * Only Item, Link and SubMenu override this with their JSON "displayOption" field. Group,
         * Separator and Widget always return this null default. To give another subtype a display
         * option, override it in that subtype's constructor, as those three do. Changing the
         * default here would alter every subtype that does not override it.
         */
        public open val displayOption: String? = null

        /**
         * The model representing the menu item **group**.
         *
         * @property id the menu item id.
         * @property type the menu item type (enum).
         * @property alias the alias of the menu item.
         * @property items a list of the menu items that this group item contains.
         */
        @JsonClass(generateAdapter = true)
        public data class Group(
            @Json(name = "id") override val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Group,
            @Json(name = "alias") override val alias: String?,
            @Json(name = "items") val items: List<MenuItem>,
        ) : MenuItem()

        /**
         * The model representing the menu item **item**.
         *
         * @property id the menu item id.
         * @property type the menu item type (enum).
         * @property nodeId the node id of the menu item.
         * @property title the title of the menu item.
         * @property alias the alias of the menu item.
         * @property displayOption the display option of the menu item.
         * @property sectionNavigation the section navigation id of the menu item.
         * @property isDefaultChild whether the menu item is the default child to open.
         * @property imageUrl the image url associated with the menu item.
         * @property items a list of the menu items that this item contains.
         */
        @JsonClass(generateAdapter = true)
        public data class Item(
            @Json(name = "id") override val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Item,
            @Json(name = "nodeId") val nodeId: String?,
            @Json(name = "title") val title: String?,
            @Json(name = "alias") override val alias: String?,
            @Json(name = "displayOption") override val displayOption: String?,
            @Json(name = "sectionNavigation") val sectionNavigation: String?,
            @Json(name = "isDefaultChild") val isDefaultChild: Boolean,
            @Json(name = "imageUrl") val imageUrl: String?,
            @Json(name = "items") val items: List<MenuItem>,
        ) : MenuItem()

        /**
         * The model representing the menu item **link**.
         *
         * @property id the menu item id.
         * @property type the menu item type (enum).
         * @property title the title of the menu item.
         * @property alias the alias of the menu item.
         * @property displayOption the display option of the menu item.
         * @property sectionNavigation the section navigation id of the menu item.
         * @property isDefaultChild whether the menu item is the default child to open.
         * @property imageUrl the image url associated with the menu item.
         * @property uri the url of the link menu item.
         */
        @JsonClass(generateAdapter = true)
        public data class Link(
            @Json(name = "id") override val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Link,
            @Json(name = "title") val title: String?,
            @Json(name = "alias") override val alias: String?,
            @Json(name = "displayOption") override val displayOption: String?,
            @Json(name = "sectionNavigation") val sectionNavigation: String?,
            @Json(name = "isDefaultChild") val isDefaultChild: Boolean,
            @Json(name = "imageUrl") val imageUrl: String?,
            @Json(name = "uri") val uri: String?,
        ) : MenuItem()

        /**
         * The model representing the menu item **separator**.
         *
         * @property id the menu item id.
         * @property type the menu item type (enum).
         */
        @JsonClass(generateAdapter = true)
        public data class Separator(
            @Json(name = "id") override val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Separator,
        ) : MenuItem()

        /**
         * The model representing the menu item **sub menu**.
         *
         * @property id the menu item id.
         * @property type the menu item type (enum).
         * @property title the title of the menu item.
         * @property alias the alias of the menu item.
         * @property displayOption the display option of the menu item.
         * @property sectionNavigation the section navigation id of the menu item.
         * @property isDefaultChild whether the menu item is the default child to open.
         * @property imageUrl the image url associated with the menu item.
         * @property items a list of the menu items that this sub menu contains.
         */
        @JsonClass(generateAdapter = true)
        public data class SubMenu(
            @Json(name = "id") override val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.SubMenu,
            @Json(name = "title") val title: String?,
            @Json(name = "alias") override val alias: String?,
            @Json(name = "displayOption") override val displayOption: String?,
            @Json(name = "sectionNavigation") val sectionNavigation: String?,
            @Json(name = "isDefaultChild") val isDefaultChild: Boolean,
            @Json(name = "imageUrl") val imageUrl: String?,
            @Json(name = "items") val items: List<MenuItem>
        ) : MenuItem()

        /**
         * The model representing the menu item **widget**.
         *
         * @property id the menu item id.
         * @property type the menu item type (enum).
         * @property segmentId the segment id of the menu item.
         * @property segmentName the segment name of the menu item.
         * @property slug the slug of the menu item.
         * @property widgetDescription the widget description of the menu item.
         * @property widgetName the widget name of the menu item.
         */
        @JsonClass(generateAdapter = true)
        public data class Widget(
            @Json(name = "id") override val id: String,
            @Json(name = "type") val type: MenuItemType = MenuItemType.Widget,
            @Json(name = "segmentId") val segmentId: String?,
            @Json(name = "segmentName") val segmentName: String?,
            @Json(name = "slug") val slug: String?,
            @Json(name = "widgetDescription") val widgetDescription: String?,
            @Json(name = "widgetName") val widgetName: String?,
        ) : MenuItem()
    }
}
