/*
 * Converts Campaign objects to and from JSON objects through Moshi. Reading matches each key
 * against a fixed option table and hands each value to a per-type adapter built once from the
 * Moshi instance. It also records in a bitmask which of the properties that have defaults actually
 * appeared. Once the object closes, required properties are checked. The object is then built by a
 * direct constructor call when every defaulted key was seen, or otherwise by a cached reflective
 * constructor that fills the rest from defaults. Writing emits every property in a fixed order.
 */
package com.selnelix.domain.node.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CampaignJsonAdapter(moshi: Moshi) : JsonAdapter<Campaign>() {
  /**
   * selectName returns the index of the matched name here, so this order must match the when
   * branches in fromJson (id is 0, placement is 10).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type",
      "backgroundImageUrl", "campaignTrackingId", "imageUrl", "name", "pixelFreeWheelUrl",
      "pixelThirdpartyUrl", "title", "shouldShowCampaign", "placement")

  /**
   * Shared by all eight non-null string properties, even though it is keyed to id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by type and backgroundImageUrl; fromJson keeps a null result from it as a real value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "shouldShowCampaign")

  /**
   * Nested placement objects are read and written by whichever adapter Moshi resolves for
   * CampaignPlacement.
   */
  private val placementAdapter: JsonAdapter<CampaignPlacement?> =
      moshi.adapter(CampaignPlacement::class.java, emptySet(), "placement")

  @Volatile
  private var constructorRef: Constructor<Campaign>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Campaign").append(')') }

  /**
   * Every property starts null, so an absent key can be told apart from a present one, and
   * presence is checked only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): Campaign {
    var id: String? = null
    var type: String? = null
    var backgroundImageUrl: String? = null
    var campaignTrackingId: String? = null
    var imageUrl: String? = null
    var name: String? = null
    var pixelFreeWheelUrl: String? = null
    var pixelThirdpartyUrl: String? = null
    var title: String? = null
    var shouldShowCampaign: Boolean? = null
    var placement: CampaignPlacement? = null
    // All bits start set; reading a defaulted property clears the bit at its constructor position
    // (type 1, backgroundImageUrl 2, placement 10).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required property fails at once with unexpectedNull, while an absent
        // key is only detected after the loop.
        0 -> id = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("id", "id", reader).also {
              throw it
            }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so that null is passed as read
          // rather than replaced by the default.
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          backgroundImageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> campaignTrackingId = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("campaignTrackingId", "campaignTrackingId", reader).also {
              throw it
            }
        4 -> imageUrl = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("imageUrl", "imageUrl", reader).also {
              throw it
            }
        5 -> name = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("name", "name", reader).also {
              throw it
            }
        6 -> pixelFreeWheelUrl = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("pixelFreeWheelUrl", "pixelFreeWheelUrl", reader).also {
              throw it
            }
        7 -> pixelThirdpartyUrl = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("pixelThirdpartyUrl", "pixelThirdpartyUrl", reader).also {
              throw it
            }
        8 -> title = stringAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("title", "title", reader).also {
              throw it
            }
        9 -> shouldShowCampaign = booleanAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull("shouldShowCampaign", "shouldShowCampaign", reader).
            also {
              throw it
            }
        10 -> {
          placement = placementAdapter.fromJson(reader)
          // 1024 is bit 10, placement's position among the eleven constructor parameters.
          mask0 = mask0 and 1024.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, nested content included, leaves the reader at the next key,
          // so unknown fields are ignored instead of failing the read.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffbf9 is -1 with bits 1, 2 and 10 cleared, meaning all three defaulted keys were
    // present. Example: JSON with type and placement but no backgroundImageUrl leaves mask0 =
    // 0xfffffbfd, so the reflective branch runs.
    if (mask0 == 0xfffffbf9.toInt()) {
      // Every defaulted value is already known here, so no reflection is needed; a missing
      // required property throws missingProperty.
      return Campaign(
          id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          type = type,
          backgroundImageUrl = backgroundImageUrl,
          campaignTrackingId = campaignTrackingId ?: throw
              MoshiUtil.missingProperty("campaignTrackingId", "campaignTrackingId", reader),
          imageUrl = imageUrl ?: throw MoshiUtil.missingProperty("imageUrl", "imageUrl", reader),
          name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
          pixelFreeWheelUrl = pixelFreeWheelUrl ?: throw
              MoshiUtil.missingProperty("pixelFreeWheelUrl", "pixelFreeWheelUrl", reader),
          pixelThirdpartyUrl = pixelThirdpartyUrl ?: throw
              MoshiUtil.missingProperty("pixelThirdpartyUrl", "pixelThirdpartyUrl", reader),
          title = title ?: throw MoshiUtil.missingProperty("title", "title", reader),
          shouldShowCampaign = shouldShowCampaign ?: throw
              MoshiUtil.missingProperty("shouldShowCampaign", "shouldShowCampaign", reader),
          placement = placement
      )
    } else {
      // Each set bit in mask0 tells this constructor to replace the argument at that position with
      // its declared default, and the trailing null fills the DefaultConstructorMarker slot.
      @Suppress("UNCHECKED_CAST") // Will be initialized by reflection on first run
      val localConstructor: Constructor<Campaign> = constructorRef ?:
          Campaign::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          CampaignPlacement::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Required properties are checked while the arguments are evaluated, so a missing one throws
      // missingProperty before the reflective call is made.
      return localConstructor.newInstance(
          id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          type,
          backgroundImageUrl,
          campaignTrackingId ?: throw
              MoshiUtil.missingProperty("campaignTrackingId", "campaignTrackingId", reader),
          imageUrl ?: throw MoshiUtil.missingProperty("imageUrl", "imageUrl", reader),
          name ?: throw MoshiUtil.missingProperty("name", "name", reader),
          pixelFreeWheelUrl ?: throw
              MoshiUtil.missingProperty("pixelFreeWheelUrl", "pixelFreeWheelUrl", reader),
          pixelThirdpartyUrl ?: throw
              MoshiUtil.missingProperty("pixelThirdpartyUrl", "pixelThirdpartyUrl", reader),
          title ?: throw MoshiUtil.missingProperty("title", "title", reader),
          shouldShowCampaign ?: throw
              MoshiUtil.missingProperty("shouldShowCampaign", "shouldShowCampaign", reader),
          placement,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all eleven names in the same order as the options table, whether or not they were
   * present when the object was read.
   */
  override fun toJson(writer: JsonWriter, value_: Campaign?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("backgroundImageUrl")
    nullableStringAdapter.toJson(writer, value_.backgroundImageUrl)
    writer.name("campaignTrackingId")
    stringAdapter.toJson(writer, value_.campaignTrackingId)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("pixelFreeWheelUrl")
    stringAdapter.toJson(writer, value_.pixelFreeWheelUrl)
    writer.name("pixelThirdpartyUrl")
    stringAdapter.toJson(writer, value_.pixelThirdpartyUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("shouldShowCampaign")
    booleanAdapter.toJson(writer, value_.shouldShowCampaign)
    writer.name("placement")
    placementAdapter.toJson(writer, value_.placement)
    writer.endObject()
  }
}
