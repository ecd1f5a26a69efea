/*
 * Models the menu response as three sections, each a Parent wrapper around a list of one item
 * kind. Browse and account sections must be present and non-null, while the upsell section may be
 * missing or null. Each item class maps its fields to JSON names through @Json.
 */
package com.dortano.client.features.menu.models

import com.dortano.backend.bootstrap.dto.MenuDto.MenuItemDto.MenuItemType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetMenuOutput(

  @Json(name = "browseSectionMenu")
  val browseSectionMenu: Parent<BrowseSectionMenuItem>,

  @Json(name = "accountMenu")
  val accountMenu: Parent<AccountMenuItem>,

  @Json(name = "interstitialUpsell")
  val interstitialUpsell: Parent<InterstitialUpsellItem>?,
) {
  /**
   * One generic wrapper serves all three sections, so the item type comes only from the declaring
   * field's type argument.
   */
  @JsonClass(generateAdapter = true)
  public data class Parent<T>(

    @Json(name = "items")
    val items: List<T>,
  )

  @JsonClass(generateAdapter = true)
  public data class BrowseSectionMenuItem(

    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: MenuItemType,

    @Json(name = "title")
    val title: String,

    @Json(name = "alias")
    val alias: String,

    @Json(name = "sectionNavigation")
    val sectionNavigation: String?,

    @Json(name = "nodeId")
    val nodeId: String?,
  )

  /**
   * Unlike browse items, alias may be null here, and defaultChildFlag must be a non-null Boolean
   * since it has no default.
   */
  @JsonClass(generateAdapter = true)
  public data class AccountMenuItem(

    @Json(name = "id")
    val id: String,

    @Json(name = "type")
    val type: MenuItemType,

    @Json(name = "title")
    val title: String,

    @Json(name = "alias")
    val alias: String?,

    @Json(name = "slug")
    val slug: String?,

    @Json(name = "defaultChildFlag")
    val defaultChildFlag: Boolean,
  )

  /**
   * Only title is required, and imageUrl may be null or absent.
   */
  @JsonClass(generateAdapter = true)
  public data class InterstitialUpsellItem(

    @Json(name = "title")
    val title: String,

    @Json(name = "imageUrl")
    val imageUrl: String?,
  )
}
