/*
 * Reads and writes a ChannelScheduleItem.Data.Linear as a JSON object with twelve named fields,
 * passing each field's value to a Moshi adapter for its type. fromJson matches names against a
 * fixed options table, keeps each value in a local variable and tracks in a bit mask whether
 * privacyRestrictions was seen. It then calls the primary constructor, or a reflected constructor
 * that fills in the default. toJson writes the same twelve names back in table order. The
 * reflected constructor is looked up once and cached in a field that later parses reuse.
 */
package com.dortano.client.feature.channels.models

import com.dortano.client.feature.channels.models.ChannelScheduleItem.AgeRating
import com.dortano.client.feature.channels.models.ChannelScheduleItem.Data.Linear
import com.dortano.client.feature.channels.models.ChannelScheduleItem.Images
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.dortano.backend.channelguide.dto.ChannelType
import com.selnelix.domain.common.ContentType
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "DEPRECATION", "ACCIDENTAL_OVERLOAD_POSSIBILITY",
    "CONFLICTING_JVM_DECLARATIONS", "REDUNDANT_PROJECTION", "RedundantProjection",
    "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
public class ChannelScheduleItem_Data_LinearJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Linear>() {
  /**
   * The position of each name here is the index selectName returns, so the order must match the
   * branch numbers in fromJson; reordering or inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channelType", "type", "title",
      "description", "ageRating", "seasonNumber", "episodeNumber", "images", "privacyRestrictions",
      "programmeUuid", "seriesId", "seriesUuid")

  private val channelTypeAdapter: JsonAdapter<ChannelType> =
      moshi.adapter<ChannelType>(ChannelType::class.java, emptySet(), "channelType")

  private val contentTypeAdapter: JsonAdapter<ContentType> =
      moshi.adapter<ContentType>(ContentType::class.java, emptySet(), "type")

  /**
   * One adapter serves all five string fields: title, description, programmeUuid, seriesId and
   * seriesUuid.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val ageRatingAdapter: JsonAdapter<AgeRating> = moshi.adapter<AgeRating>(AgeRating::class.java,
      emptySet(), "ageRating")

  /**
   * Uses the boxed Integer type so seasonNumber and episodeNumber can stay null when absent or
   * null in the JSON.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "seasonNumber")

  private val imagesAdapter: JsonAdapter<Images> = moshi.adapter<Images>(Images::class.java,
      emptySet(), "images")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "privacyRestrictions")

  @Volatile
  private var constructorRef: Constructor<Linear>? = null

  /**
   * The capacity 53 is the exact output length: 21 characters of "GeneratedJsonAdapter(", 31 of
   * the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ChannelScheduleItem.Data.Linear").append(')') }

  /**
   * Reads one object. Fields may come in any order, and a repeated name overwrites the earlier
   * value.
   */
  override fun fromJson(reader: JsonReader): Linear {
    var channelType: ChannelType? = null
    var type: ContentType? = null
    var title: String? = null
    var description: String? = null
    var ageRating: AgeRating? = null
    var seasonNumber: Int? = null
    var episodeNumber: Int? = null
    var images: Images? = null
    var privacyRestrictions: List<String>? = null
    var programmeUuid: String? = null
    var seriesId: String? = null
    var seriesUuid: String? = null
    // All 32 bits start set. A set bit means the matching constructor parameter should take its
    // Kotlin default; only bit 8 (privacyRestrictions) is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails at once, while an absent channelType only fails later at
          // construction.
          channelType = channelTypeAdapter.fromJson(reader) ?: throw unexpectedNull("channelType",
              "channelType", reader)
        }

        1 -> {
          type = contentTypeAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
        }

        // The remaining nullable fields accept both an explicit null and an absent name and stay
        // null.
        2 -> title = stringAdapter.fromJson(reader)

        3 -> description = stringAdapter.fromJson(reader)

        4 -> ageRating = ageRatingAdapter.fromJson(reader)

        5 -> seasonNumber = intAdapter.fromJson(reader)

        6 -> episodeNumber = intAdapter.fromJson(reader)

        7 -> images = imagesAdapter.fromJson(reader)

        8 -> {
          // Like channelType, an explicit null here is rejected, but an absent list is allowed and
          // falls back to the default.
          privacyRestrictions = stringListAdapter.fromJson(reader) ?: throw
              unexpectedNull("privacyRestrictions", "privacyRestrictions", reader)
          // Clears bit 8 so the defaults constructor takes the parsed value.
          mask = mask and 0b11111111_11111111_11111110_11111111.toInt()
        }

        9 -> programmeUuid = stringAdapter.fromJson(reader)

        10 -> seriesId = stringAdapter.fromJson(reader)

        11 -> seriesUuid = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if privacyRestrictions was read, mask is -1 with bit 8 cleared, 0xFFFFFEFF, and
    // equals this constant, so the primary constructor is used; if it was absent, mask stays -1
    // and the else branch runs.
    if (mask == 0b11111111_11111111_11111110_11111111.toInt()) {
      // The cast of privacyRestrictions is not null here, because bit 8 is cleared only after a
      // non-null read.
      return Linear(
        channelType = channelType ?: throw missingProperty("channelType", "channelType", reader),
        type = type ?: throw missingProperty("type", "type", reader),
        title = title,
        description = description,
        ageRating = ageRating,
        seasonNumber = seasonNumber,
        episodeNumber = episodeNumber,
        images = images,
        privacyRestrictions = privacyRestrictions as List<String>,
        programmeUuid = programmeUuid,
        seriesId = seriesId,
        seriesUuid = seriesUuid
      )
    } else {
      // The signature is the twelve property types in order, then an int mask and the marker type
      // that marks the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Linear> =
          this.constructorRef ?: Linear::class.java.getDeclaredConstructor(ChannelType::class.java,
          ContentType::class.java, String::class.java, String::class.java, AgeRating::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Images::class.java,
          List::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).apply {
            this@ChannelScheduleItem_Data_LinearJsonAdapter.constructorRef = this }
      // Passes mask so the constructor uses the declared default for privacyRestrictions, and null
      // for the marker argument. Missing channelType or type still throws before the call.
      return localConstructor.newInstance(
          channelType ?: throw missingProperty("channelType", "channelType", reader),
          type ?: throw missingProperty("type", "type", reader),
          title,
          description,
          ageRating,
          seasonNumber,
          episodeNumber,
          images,
          privacyRestrictions,
          programmeUuid,
          seriesId,
          seriesUuid,
          mask,
          null
      )
    }
  }

  /**
   * Writes every property regardless of its value, delegating each value to the same adapter
   * fromJson used for that field.
   */
  override fun toJson(writer: JsonWriter, value_: Linear?) {
    if (value_ == null) {
      // A null top-level value is rejected instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as the options table, so output read back by fromJson
    // reaches the same branches.
    writer.beginObject()
    writer.name("channelType")
    channelTypeAdapter.toJson(writer, value_.channelType)
    writer.name("type")
    contentTypeAdapter.toJson(writer, value_.type)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("ageRating")
    ageRatingAdapter.toJson(writer, value_.ageRating)
    writer.name("seasonNumber")
    intAdapter.toJson(writer, value_.seasonNumber)
    writer.name("episodeNumber")
    intAdapter.toJson(writer, value_.episodeNumber)
    writer.name("images")
    imagesAdapter.toJson(writer, value_.images)
    writer.name("privacyRestrictions")
    stringListAdapter.toJson(writer, value_.privacyRestrictions)
    writer.name("programmeUuid")
    stringAdapter.toJson(writer, value_.programmeUuid)
    writer.name("seriesId")
    stringAdapter.toJson(writer, value_.seriesId)
    writer.name("seriesUuid")
    stringAdapter.toJson(writer, value_.seriesUuid)
    writer.endObject()
  }
}
