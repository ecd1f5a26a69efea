/*
 * Converts a ChannelDto.Linear to and from a JSON object using Moshi. The delegate adapters for
 * each property type are fetched once from the Moshi instance given to the constructor. fromJson
 * walks the object's keys in a single pass, matching each one against the options table and
 * passing its value to the matching delegate. While it reads, it clears bits in an int mask to
 * record which of the four list properties that have defaults were present. If all four were
 * present it calls the primary constructor directly; otherwise it looks up the Kotlin
 * default-arguments constructor by reflection, caches it in constructorRef, and passes the mask so
 * the missing lists take their defaults. toJson writes all sixteen properties back in a fixed
 * order.
 */
package com.dortano.backend.channelguide.dto

import com.dortano.backend.channelguide.dto.ChannelType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ChannelDto.Linear].
 */
internal class ChannelDto_LinearJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelDto.Linear>() {
    /**
     * The position of each name here is the index selectName returns, so the numbered branches in
     * fromJson must follow this exact order. Inserting or removing a name shifts every later index
     * and every matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "name",
        "logo",
        "logoStyle",
        "rank",
        "sectionNavigation",
        "scheduleItems",
        "serviceKey",
        "overlay",
        "badging",
        "advisory",
        "privacyRestrictions",
        "classification",
        "epgNumber",
        "contentSegments",
    )
    private val typeAdapter = moshi.adapter<ChannelType?>(ChannelType::class.java, emptySet(), "type")
    /**
     * stringAdapter is used for the required strings id, logoStyle and serviceKey, which fromJson
     * null-checks itself; nullableStringAdapter is used for name and sectionNavigation, where JSON
     * null is stored as is.
     */
    private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "id")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "name")
    private val logoAdapter = moshi.adapter<ChannelLogoDto?>(ChannelLogoDto::class.java, emptySet(), "logo")
    /**
     * Uses the boxed Integer type so that a JSON null can decode to a Kotlin null; rank and
     * epgNumber share this adapter.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rank")
    private val scheduleItemsAdapter = moshi.adapter<List<LinearChannelScheduleItemDto>>(
        Types.newParameterizedType(List::class.java, LinearChannelScheduleItemDto::class.java),
        emptySet(),
        "scheduleItems",
    )
    private val overlayAdapter = moshi.adapter<ChannelOverlayDto?>(ChannelOverlayDto::class.java, emptySet(), "overlay")
    private val badgingAdapter = moshi.adapter<BadgingDto?>(BadgingDto::class.java, emptySet(), "badging")
    private val advisoryAdapter = moshi.adapter<List<ChannelsRatingsAdvisoryDto>>(
        Types.newParameterizedType(List::class.java, ChannelsRatingsAdvisoryDto::class.java),
        emptySet(),
        "advisory",
    )
    /**
     * A single List<String> delegate serves privacyRestrictions, classification and
     * contentSegments.
     */
    private val stringListAdapter = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "privacyRestrictions",
    )

    @Volatile
    private var constructorRef: Constructor<ChannelDto.Linear>? = null

  override fun fromJson(reader: JsonReader): ChannelDto.Linear {
    var type: ChannelType? = null
    var id: String? = null
    var name: String? = null
    var logo: ChannelLogoDto? = null
    var logoStyle: String? = null
    var rank: Int? = null
    var sectionNavigation: String? = null
    var scheduleItems: List<LinearChannelScheduleItemDto>? = null
    var serviceKey: String? = null
    var overlay: ChannelOverlayDto? = null
    var badging: BadgingDto? = null
    var advisory: List<ChannelsRatingsAdvisoryDto>? = null
    var privacyRestrictions: List<String>? = null
    var classification: List<String>? = null
    var epgNumber: Int? = null
    var contentSegments: List<String>? = null
    // Starts with every bit set. Bit n stands for constructor parameter n, and each defaulted list
    // clears its own bit once read: advisory is parameter 11 (0x800), privacyRestrictions 12
    // (0x1000), classification 13 (0x2000) and contentSegments 15 (0x8000).
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the key is not in options, so the name and its value are skipped and
      // unknown fields are ignored. A key that appears twice is read again, and the later value
      // replaces the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required property fails at once with unexpectedNull. A key that is
          // missing entirely is reported only after endObject, through missingProperty.
          type = typeAdapter.fromJson(reader)
          if (type == null) {
            throw MoshiUtil.unexpectedNull("type", "type", reader)
          }
        }
        1 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw MoshiUtil.unexpectedNull("id", "id", reader)
          }
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Nullable: no null-check.
        }
        3 -> {
          logo = logoAdapter.fromJson(reader)
          // Nullable: no null-check.
        }
        4 -> {
          logoStyle = stringAdapter.fromJson(reader)
          if (logoStyle == null) {
            throw MoshiUtil.unexpectedNull("logoStyle", "logoStyle", reader)
          }
        }
        5 -> {
          rank = nullableIntAdapter.fromJson(reader)
          // Nullable: no null-check.
        }
        6 -> {
          sectionNavigation = nullableStringAdapter.fromJson(reader)
          // Nullable: no null-check.
        }
        7 -> {
          scheduleItems = scheduleItemsAdapter.fromJson(reader)
          if (scheduleItems == null) {
            throw MoshiUtil.unexpectedNull("scheduleItems", "scheduleItems", reader)
          }
        }
        8 -> {
          serviceKey = stringAdapter.fromJson(reader)
          if (serviceKey == null) {
            throw MoshiUtil.unexpectedNull("serviceKey", "serviceKey", reader)
          }
        }
        9 -> {
          overlay = overlayAdapter.fromJson(reader)
          // Nullable: no null-check.
        }
        10 -> {
          badging = badgingAdapter.fromJson(reader)
          // Nullable: no null-check.
        }
        11 -> {
          advisory = advisoryAdapter.fromJson(reader)
          if (advisory == null) {
            throw MoshiUtil.unexpectedNull("advisory", "advisory", reader)
          }
          mask = mask and 0x800.inv() // advisory was read, so its default is not used
        }
        12 -> {
          privacyRestrictions = stringListAdapter.fromJson(reader)
          if (privacyRestrictions == null) {
            throw MoshiUtil.unexpectedNull("privacyRestrictions", "privacyRestrictions", reader)
          }
          mask = mask and 0x1000.inv() // privacyRestrictions was read, so its default is not used
        }
        13 -> {
          classification = stringListAdapter.fromJson(reader)
          if (classification == null) {
            throw MoshiUtil.unexpectedNull("classification", "classification", reader)
          }
          mask = mask and 0x2000.inv() // classification was read, so its default is not used
        }
        14 -> {
          epgNumber = nullableIntAdapter.fromJson(reader)
          // Nullable: no null-check.
        }
        15 -> {
          contentSegments = stringListAdapter.fromJson(reader)
          if (contentSegments == null) {
            throw MoshiUtil.unexpectedNull("contentSegments", "contentSegments", reader)
          }
          mask = mask and 0x8000.inv() // contentSegments was read, so its default is not used
        }
      }
    }
    reader.endObject()
    // Clearing the four bits from -1 removes 0x800 + 0x1000 + 0x2000 + 0x8000 = 47104, giving -1 -
    // 47104 = -47105. The equality therefore holds only when every defaulted list was read, and
    // each read already rejected null, so the casts below always see a list.
    if (mask == -47105) {
      @Suppress("UNCHECKED_CAST")
      return ChannelDto.Linear(
          type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
          id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
          name = name,
          logo = logo,
          logoStyle = logoStyle ?: throw MoshiUtil.missingProperty("logoStyle", "logoStyle", reader),
          rank = rank,
          sectionNavigation = sectionNavigation,
          scheduleItems = scheduleItems ?: throw MoshiUtil.missingProperty("scheduleItems", "scheduleItems", reader),
          serviceKey = serviceKey ?: throw MoshiUtil.missingProperty("serviceKey", "serviceKey", reader),
          overlay = overlay,
          badging = badging,
          advisory = advisory as List<ChannelsRatingsAdvisoryDto>,
          privacyRestrictions = privacyRestrictions as List<String>,
          classification = classification as List<String>,
          epgNumber = epgNumber,
          contentSegments = contentSegments as List<String>,
      )
    } else {
      // Some defaulted properties were absent: use the synthetic default-arguments constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The parameter list mirrors the sixteen properties in declaration order, followed by an int
      // for the mask and a trailing marker type. This is the signature Kotlin gives a constructor
      // with default arguments. If the properties of Linear change, this list must change with
      // them, or getDeclaredConstructor throws NoSuchMethodException.
      if (localConstructor == null) {
        val constructorRefToAssign: Constructor<ChannelDto.Linear> = ChannelDto.Linear::class.java.getDeclaredConstructor(
            ChannelType::class.java,
            String::class.java,
            String::class.java,
            ChannelLogoDto::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            List::class.java,
            String::class.java,
            ChannelOverlayDto::class.java,
            BadgingDto::class.java,
            List::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaObjectType,
            List::class.java,
            Int::class.javaPrimitiveType!!,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
        )
        localConstructor = constructorRefToAssign
        this.constructorRef = constructorRefToAssign
      }
      // The slow path has no elvis checks like the fast branch, so a required property missing
      // from the JSON is reported here, before the reflective call can receive a null for it.
      if (type == null) {
        throw MoshiUtil.missingProperty("type", "type", reader)
      }
      if (id == null) {
        throw MoshiUtil.missingProperty("id", "id", reader)
      }
      if (logoStyle == null) {
        throw MoshiUtil.missingProperty("logoStyle", "logoStyle", reader)
      }
      if (scheduleItems == null) {
        throw MoshiUtil.missingProperty("scheduleItems", "scheduleItems", reader)
      }
      if (serviceKey == null) {
        throw MoshiUtil.missingProperty("serviceKey", "serviceKey", reader)
      }
      // Arguments follow the declared parameter order. Each missing defaulted list is passed as
      // null, and its still-set bit in mask makes the constructor use its default value instead.
      // For example, JSON carrying only advisory of the four gives mask -1 with 0x800 cleared, so
      // privacyRestrictions, classification and contentSegments take their defaults. The trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          type,
          id,
          name,
          logo,
          logoStyle,
          rank,
          sectionNavigation,
          scheduleItems,
          serviceKey,
          overlay,
          badging,
          advisory,
          privacyRestrictions,
          classification,
          epgNumber,
          contentSegments,
          mask,
          null,
      )
    }
  }

  /**
   * Every property is written in the order below, whether it is required or nullable. A null
   * nullable property is passed to its delegate as null, and whether its name then appears in the
   * output depends on the writer's serializeNulls setting. A null value_ is rejected outright;
   * wrapping this adapter with .nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: ChannelDto.Linear?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("logo")
    logoAdapter.toJson(writer, value_.logo)
    writer.name("logoStyle")
    stringAdapter.toJson(writer, value_.logoStyle)
    writer.name("rank")
    nullableIntAdapter.toJson(writer, value_.rank)
    writer.name("sectionNavigation")
    nullableStringAdapter.toJson(writer, value_.sectionNavigation)
    writer.name("scheduleItems")
    scheduleItemsAdapter.toJson(writer, value_.scheduleItems)
    writer.name("serviceKey")
    stringAdapter.toJson(writer, value_.serviceKey)
    writer.name("overlay")
    overlayAdapter.toJson(writer, value_.overlay)
    writer.name("badging")
    badgingAdapter.toJson(writer, value_.badging)
    writer.name("advisory")
    advisoryAdapter.toJson(writer, value_.advisory)
    writer.name("privacyRestrictions")
    stringListAdapter.toJson(writer, value_.privacyRestrictions)
    writer.name("classification")
    stringListAdapter.toJson(writer, value_.classification)
    writer.name("epgNumber")
    nullableIntAdapter.toJson(writer, value_.epgNumber)
    writer.name("contentSegments")
    stringListAdapter.toJson(writer, value_.contentSegments)
    writer.endObject()
  }

  override fun toString(): String {
    // The capacity of 39 is the exact length of the result: 21 characters for
    // "GeneratedJsonAdapter(", 17 for "ChannelDto.Linear" and 1 for the closing parenthesis.
    val builder = StringBuilder(39)
    val message = builder.append("GeneratedJsonAdapter(").append("ChannelDto.Linear").append(')').toString()
    return message
  }
}
