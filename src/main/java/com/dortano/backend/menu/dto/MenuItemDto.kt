/*
 * Models the entries of a menu's item list as a sealed hierarchy in which every variant carries a
 * string id and type. The widget, group, link, item and sub-menu variants add optional attributes.
 * All of these except the widget also add optional relationships, while the widget instead carries
 * an optional segment id and name. The separator and unknown variants hold only id and type.
 */
package com.dortano.backend.menu.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

internal sealed class MenuItemDto {
    /**
     * Each subclass fills id and type from its own "id" and "type" JSON keys, so code holding a
     * MenuItemDto can read both without knowing the variant.
     */
    abstract val id: String

    abstract val type: String

    @JsonClass(generateAdapter = true)
    internal data class WidgetDto(@param:Json(name = "id") override val id: String,
    @param:Json(name = "type") override val type: String,
    @Json(name = "segmentId")
    val segmentId: String?,
    @Json(name = "segmentName")
    val segmentName: String?,
    @param:Json(name = "attributes") val attributes: AttributesDto?) :
        MenuItemDto()

    @JsonClass(generateAdapter = true)
    internal data class GroupDto(@param:Json(name = "id") override val id: String,
    @param:Json(name = "type") override val type: String,
    @param:Json(name = "attributes") val attributes: AttributesDto?,
    @param:Json(name = "relationships") val relationships: RelationshipsDto?) :
        MenuItemDto()

    @JsonClass(generateAdapter = true)
    internal data class LinkDto(@param:Json(name = "id") override val id: String,
    @param:Json(name = "type") override val type: String,
    @param:Json(name = "attributes") val attributes: AttributesDto?,
    @param:Json(name = "relationships") val relationships: RelationshipsDto?) :
        MenuItemDto()

    @JsonClass(generateAdapter = true)
    internal data class ItemDto(@param:Json(name = "id") override val id: String,
    @param:Json(name = "type") override val type: String,
    @param:Json(name = "attributes") val attributes: AttributesDto?,
    @param:Json(name = "relationships") val relationships: RelationshipsDto?) :
        MenuItemDto()

    @JsonClass(generateAdapter = true)
    internal data class SubMenuDto(@param:Json(name = "id") override val id: String,
    @param:Json(name = "type") override val type: String,
    @param:Json(name = "attributes") val attributes: AttributesDto?,
    @param:Json(name = "relationships") val relationships: RelationshipsDto?) :
        MenuItemDto()

    @JsonClass(generateAdapter = true)
    internal data class SeparatorDto(@param:Json(name = "id") override val id: String, @param:Json(name = "type") override val type: String) : MenuItemDto()
    /**
     * No adapter is generated for this variant, unlike every other variant in the hierarchy.
     */
    @JsonClass(generateAdapter = false)
    internal data class UnknownItemDto(@param:Json(name = "id") override val id: String, @param:Json(name = "type") override val type: String) :
        MenuItemDto()
}
