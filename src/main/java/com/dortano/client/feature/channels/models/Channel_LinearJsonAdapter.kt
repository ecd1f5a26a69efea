/*
 * Converts between JSON and Channel.Linear, a channel record with fourteen properties. fromJson
 * reads keys in any order into nullable locals and throws when a required property is null or
 * absent. It also tracks in mask0 which of the three defaulted list properties actually appeared.
 * When all three appeared it calls the primary constructor directly; otherwise it finds the
 * constructor that takes the mask and a marker by reflection, caches it, and lets it fill in the
 * defaults. toJson writes the fourteen keys in a fixed order.
 */
package com.dortano.client.feature.channels.models

import com.dortano.backend.channelguide.dto.ChannelType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class Channel_LinearJsonAdapter(moshi: Moshi) : JsonAdapter<Channel.Linear>() {
  /**
   * Positions in this table are both the branch numbers in fromJson and the constructor parameter
   * positions, so bit n of mask0 stands for the parameter at index n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name", "logo",
      "logoStyle", "rank", "sectionNavigation", "scheduleItems", "serviceKey", "advisory",
      "privacyRestrictions", "classification", "epgNumber", "contentSegments")

  private val typeAdapter: JsonAdapter<ChannelType> =
      moshi.adapter<ChannelType>(ChannelType::class.java, emptySet(), "type")

  /**
   * Reused for every non-null String property: id, logoStyle and serviceKey.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Also used for sectionNavigation and classification, which likewise accept null.
   */
  private val nameAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val logoAdapter: JsonAdapter<ChannelLogo?> =
      moshi.adapter(ChannelLogo::class.java, emptySet(), "logo")

  /**
   * Uses the boxed Integer type, so a JSON null or a missing key yields null; epgNumber reuses
   * this adapter.
   */
  private val rankAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "rank")

  private val scheduleItemsAdapter: JsonAdapter<List<ChannelScheduleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelScheduleItem::class.java),
          emptySet(), "scheduleItems")

  private val advisoryAdapter: JsonAdapter<List<ChannelsRatingsAdvisory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChannelsRatingsAdvisory::class.java),
          emptySet(), "advisory")

  /**
   * Also decodes and encodes contentSegments, which has the same List<String> type.
   */
  private val privacyRestrictionsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "privacyRestrictions")

  /**
   * Volatile so that a constructor looked up by one thread is visible to the others; if two
   * threads race, each may do the lookup, and both get the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Channel.Linear>? = null

  override fun fromJson(reader: JsonReader): Channel.Linear {
    var type: ChannelType? = null
    var id: String? = null
    var name: String? = null
    var logo: ChannelLogo? = null
    var logoStyle: String? = null
    var rank: Int? = null
    var sectionNavigation: String? = null
    var scheduleItems: List<ChannelScheduleItem>? = null
    var serviceKey: String? = null
    var advisory: List<ChannelsRatingsAdvisory>? = null
    var privacyRestrictions: List<String>? = null
    var classification: String? = null
    var epgNumber: Int? = null
    var contentSegments: List<String>? = null
    // A cleared bit marks a defaulted parameter that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For required properties, an explicit JSON null throws unexpectedNull at this point,
        // while a key that never appears is caught later by missingProperty after the object ends.
        0 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
            reader)
        1 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
        2 -> name = nameAdapter.fromJson(reader)
        3 -> logo = logoAdapter.fromJson(reader)
        4 -> logoStyle = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("logoStyle",
            "logoStyle", reader)
        5 -> rank = rankAdapter.fromJson(reader)
        6 -> sectionNavigation = nameAdapter.fromJson(reader)
        7 -> scheduleItems = scheduleItemsAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("scheduleItems", "scheduleItems", reader)
        8 -> serviceKey = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("serviceKey",
            "serviceKey", reader)
        9 -> {
          advisory = advisoryAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("advisory",
              "advisory", reader)
          // Bit 9 matches the parameter position of advisory; the bit is cleared only after a
          // non-null value is stored, so a cleared bit guarantees that the local is non-null.
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          privacyRestrictions = privacyRestrictionsAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("privacyRestrictions", "privacyRestrictions", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> classification = nameAdapter.fromJson(reader)
        12 -> epgNumber = rankAdapter.fromJson(reader)
        13 -> {
          contentSegments = privacyRestrictionsAdapter.fromJson(reader) ?: throw
              MoshiUtil.unexpectedNull("contentSegments", "contentSegments", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted parameters were present: call the primary constructor directly
    if (mask0 == -9729) {
      // The casts to non-null lists below cannot fail, because bits 9, 10 and 13 are cleared only
      // after their lists were assigned. Worked: -1 with 0x200, 0x400 and 0x2000 cleared is -1 -
      // 9728 = -9729.
      return Channel.Linear(
        type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
        id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
        name = name,
        logo = logo,
        logoStyle = logoStyle ?: throw MoshiUtil.missingProperty("logoStyle", "logoStyle", reader),
        rank = rank,
        sectionNavigation = sectionNavigation,
        scheduleItems = scheduleItems ?: throw MoshiUtil.missingProperty("scheduleItems",
            "scheduleItems", reader),
        serviceKey = serviceKey ?: throw MoshiUtil.missingProperty("serviceKey", "serviceKey",
            reader),
        advisory = advisory as List<ChannelsRatingsAdvisory>,
        privacyRestrictions = privacyRestrictions as List<String>,
        classification = classification,
        epgNumber = epgNumber,
        contentSegments = contentSegments as List<String>
      )
    }
    // Otherwise let the synthetic defaults constructor fill in the missing values
    val localConstructor: Constructor<Channel.Linear> = this.constructorRef
        ?: Channel.Linear::class.java.getDeclaredConstructor(ChannelType::class.java,
            String::class.java, String::class.java, ChannelLogo::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, List::class.java, String::class.java,
            List::class.java, List::class.java, String::class.java, Int::class.javaObjectType,
            List::class.java, Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the declared parameter order; mask0 tells the constructor which defaulted
    // parameters to replace, with a set bit meaning absent, and the final null fills the marker
    // parameter. For example, JSON lacking only contentSegments leaves mask0 at -1 - 0x600 =
    // -1537, so bit 13 is still set and contentSegments receives its default.
    return localConstructor.newInstance(
      type ?: throw MoshiUtil.missingProperty("type", "type", reader),
      id ?: throw MoshiUtil.missingProperty("id", "id", reader),
      name,
      logo,
      logoStyle ?: throw MoshiUtil.missingProperty("logoStyle", "logoStyle", reader),
      rank,
      sectionNavigation,
      scheduleItems ?: throw MoshiUtil.missingProperty("scheduleItems", "scheduleItems", reader),
      serviceKey ?: throw MoshiUtil.missingProperty("serviceKey", "serviceKey", reader),
      advisory,
      privacyRestrictions,
      classification,
      epgNumber,
      contentSegments,
      mask0,
      null
    )
  }

  /**
   * Keys are emitted in the same order as the options table; a null Channel.Linear throws instead
   * of being written, so nullable use needs nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Channel.Linear?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("logo")
    logoAdapter.toJson(writer, value_.logo)
    writer.name("logoStyle")
    idAdapter.toJson(writer, value_.logoStyle)
    writer.name("rank")
    rankAdapter.toJson(writer, value_.rank)
    writer.name("sectionNavigation")
    nameAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("scheduleItems")
    scheduleItemsAdapter.toJson(writer, value_.scheduleItems)
    writer.name("serviceKey")
    idAdapter.toJson(writer, value_.serviceKey)
    writer.name("advisory")
    advisoryAdapter.toJson(writer, value_.advisory)
    writer.name("privacyRestrictions")
    privacyRestrictionsAdapter.toJson(writer, value_.privacyRestrictions)
    writer.name("classification")
    nameAdapter.toJson(writer, value_.classification)
    writer.name("epgNumber")
    rankAdapter.toJson(writer, value_.epgNumber)
    writer.name("contentSegments")
    privacyRestrictionsAdapter.toJson(writer, value_.contentSegments)
    writer.endObject()
  }

  /**
   * The capacity of 36 equals the length of the finished label: 21 characters for the prefix, 14
   * for the type name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Channel.Linear").append(')') }
}
