/*
 * Converts AbExperienceDto to and from JSON by handing each of its five properties to a nested
 * Moshi adapter obtained once in the constructor. fromJson reads object members in any order,
 * matches their names through a precomputed options table and records in a bit mask which
 * properties appeared. It then calls the primary constructor, or, when some properties are
 * missing, the defaults-aware constructor so that Kotlin's default values apply. toJson writes all
 * five names in a fixed order, and the cached constructor is the only mutable state.
 */
package com.dortano.backend.abservice.dto

import com.dortano.backend.abservice.dto.AbExperienceDto.AnalyticsDto
import com.dortano.backend.abservice.dto.AbExperienceDto.ClientConfigDto
import com.dortano.backend.abservice.dto.AbExperienceDto.EventDto
import com.dortano.backend.abservice.dto.AbExperienceDto.ExperimentDto
import com.dortano.backend.abservice.dto.AbExperienceDto.LabelReplacementDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AbExperienceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AbExperienceDto>() {
  /**
   * Holds the defaults-aware constructor after its first reflective lookup; it is volatile so
   * other threads see it, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AbExperienceDto>? = null

  /**
   * The index order here must match the when branches in fromJson, where 0 is clientConfig and 4
   * is analytics.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientConfig",
      "labelReplacements", "experiments", "events", "analytics")

  private val nullableClientConfigDtoAdapter: JsonAdapter<ClientConfigDto?> =
      moshi.adapter(ClientConfigDto::class.java, emptySet(), "clientConfig")

  private val listOfLabelReplacementDtoAdapter: JsonAdapter<List<LabelReplacementDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LabelReplacementDto::class.java),
      emptySet(), "labelReplacements")

  private val nullableListOfExperimentDtoAdapter: JsonAdapter<List<ExperimentDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExperimentDto::class.java),
      emptySet(), "experiment")

  private val nullableListOfEventDtoAdapter: JsonAdapter<List<EventDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EventDto::class.java), emptySet(),
      "events")

  private val nullableAnalyticsDtoAdapter: JsonAdapter<AnalyticsDto?> =
      moshi.adapter(AnalyticsDto::class.java, emptySet(), "analytics")

  public override fun fromJson(reader: JsonReader): AbExperienceDto {
    var clientConfig: ClientConfigDto? = null
    var labelReplacements: List<LabelReplacementDto>? = null
    var experiment: List<ExperimentDto>? = null
    var events: List<EventDto>? = null
    var analytics: AnalyticsDto? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          clientConfig = nullableClientConfigDtoAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // An explicit null throws here because the property is non-null; for the other four
          // properties a JSON null is stored as read, which also overrides their defaults.
          labelReplacements = listOfLabelReplacementDtoAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("labelReplacements", "labelReplacements", reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          experiment = nullableListOfExperimentDtoAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          events = nullableListOfEventDtoAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          analytics = nullableAnalyticsDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five properties present: call the primary constructor directly.
    if (mask0 == -32) {
      return AbExperienceDto(
          clientConfig = clientConfig,
          labelReplacements = labelReplacements as List<LabelReplacementDto>,
          experiment = experiment,
          events = events,
          analytics = analytics
      )
    }
    // Otherwise let the default-arguments constructor fill in the missing properties.
    val localConstructor: Constructor<AbExperienceDto> = this.constructorRef
        ?: AbExperienceDto::class.java.getDeclaredConstructor(ClientConfigDto::class.java,
            List::class.java, List::class.java, List::class.java, AnalyticsDto::class.java,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Each bit still set in the mask passed as the int argument tells the constructor to use that
    // parameter's default, so the null labelReplacements from the example becomes an empty list.
    // The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        clientConfig,
        labelReplacements,
        experiment,
        events,
        analytics,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AbExperienceDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientConfig")
    nullableClientConfigDtoAdapter.toJson(writer, value_.clientConfig)
    writer.name("labelReplacements")
    listOfLabelReplacementDtoAdapter.toJson(writer, value_.labelReplacements)
    writer.name("experiments")
    nullableListOfExperimentDtoAdapter.toJson(writer, value_.experiment)
    writer.name("events")
    nullableListOfEventDtoAdapter.toJson(writer, value_.events)
    writer.name("analytics")
    nullableAnalyticsDtoAdapter.toJson(writer, value_.analytics)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AbExperienceDto").append(')') }
}
