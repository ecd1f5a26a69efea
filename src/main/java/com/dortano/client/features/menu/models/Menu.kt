/*
 * Describes a menu as a tree read from JSON with Moshi: a Menu holds a list of MenuItem entries,
 * and Group, Item and SubMenu entries each hold their own items list, so the tree can nest to any
 * depth. Widget, Link and Separator have no items and end a branch. Every variant carries a
 * non-null id and a type, and each annotated class gets a generated adapter.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Menu(

    @Json(name = "id")
    val id: String,
    @Json(name = "items")
    val items: List<MenuItem>,
) {

    /**
     * The sealed base has no annotation of its own, so decoding a List of MenuItem depends on the
     * Moshi instance being able to choose the subclass for each object. A when over MenuItem must
     * cover all six subclasses.
     */
    sealed class MenuItem {

        /**
         * Unlike Item and SubMenu, a Group has no title, image or default flag; it only gathers
         * child entries under an optional alias.
         */
        @JsonClass(generateAdapter = true)
        data class Group(

            @Json(name = "id")
            val id: String,

            @Json(name = "type")
            val type: AtomMenuType,

            @Json(name = "alias")
            val alias: String?,

            @Json(name = "items")
            val items: List<MenuItem>,
        ) : MenuItem()

        /**
         * Item differs from SubMenu only by nodeId. isDefaultChild is non-null, so JSON without it
         * fails to decode, while absent nullable fields become null.
         */
        @JsonClass(generateAdapter = true)
        data class Item(
            @Json(name = "id")
            val id: String,
            @Json(name = "type")
            val type: AtomMenuType,
            @Json(name = "nodeId")
            val nodeId: String?,
            @Json(name = "title")
            val title: String?,
            @Json(name = "alias")
            val alias: String?,
            @Json(name = "displayOption")
            val displayOption: String?,
            @Json(name = "sectionNavigation")
            val sectionNavigation: String?,
            @Json(name = "isDefaultChild")
            val isDefaultChild: Boolean,
            @Json(name = "imageUrl")
            val imageUrl: String?,
            @Json(name = "items")
            val items: List<MenuItem>,
        ) : MenuItem()

        /**
         * SubMenu has the same display fields as Link but holds child entries instead of a uid and
         * uri.
         */
        @JsonClass(generateAdapter = true)
        data class SubMenu(
            @Json(name = "id")
            val id: String,
            @Json(name = "type")
            val type: AtomMenuType,
            @Json(name = "title")
            val title: String?,
            @Json(name = "alias")
            val alias: String?,
            @Json(name = "displayOption")
            val displayOption: String?,
            @Json(name = "sectionNavigation")
            val sectionNavigation: String?,
            @Json(name = "isDefaultChild")
            val isDefaultChild: Boolean,
            @Json(name = "imageUrl")
            val imageUrl: String?,
            @Json(name = "items")
            val items: List<MenuItem>,
        ) : MenuItem()

        /**
         * Widget shares no display fields with the other variants; its segment names, slug and
         * widget texts are all optional.
         */
        @JsonClass(generateAdapter = true)
        data class Widget(
            @Json(name = "id")
            val id: String,
            @Json(name = "type")
            val type: AtomMenuType,
            @Json(name = "segmentId")
            val segmentId: String?,
            @Json(name = "segmentName")
            val segmentName: String?,
            @Json(name = "slug")
            val slug: String?,
            @Json(name = "widgetDescription")
            val widgetDescription: String?,
            @Json(name = "widgetName")
            val widgetName: String?,
        ) : MenuItem()

        /**
         * Link is a leaf with the same display fields as SubMenu, plus an optional uid and uri.
         */
        @JsonClass(generateAdapter = true)
        data class Link(
            @Json(name = "id")
            val id: String,
            @Json(name = "type")
            val type: AtomMenuType,
            @Json(name = "title")
            val title: String?,
            @Json(name = "alias")
            val alias: String?,
            @Json(name = "displayOption")
            val displayOption: String?,
            @Json(name = "sectionNavigation")
            val sectionNavigation: String?,
            @Json(name = "isDefaultChild")
            val isDefaultChild: Boolean,
            @Json(name = "imageUrl")
            val imageUrl: String?,
            @Json(name = "uid")
            val uid: String?,
            @Json(name = "uri")
            val uri: String?,
        ) : MenuItem()

        /**
         * Separator carries only id and type, so it has no text, image or children.
         */
        @JsonClass(generateAdapter = true)
        data class Separator(
            @Json(name = "id")
            val id: String,
            @Json(name = "type")
            val type: AtomMenuType,
        ) : MenuItem()
    }
}
