/*
 * Converts ScheduleInfoDto to and from a JSON object with Moshi, using the keys start, end and
 * filterGenreList. Reading makes one pass over the object and sends each key to a delegate
 * adapter, chosen by its position in options, before building the DTO. Writing always emits all
 * three keys in a fixed order, even when their values are null.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ScheduleInfoDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScheduleInfoDto>() {
  /**
   * The indices 0, 1 and 2 of these names match the branches in fromJson, so reordering them
   * changes which field each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end",
      "filterGenreList")

  /**
   * One boxed Long adapter serves both start and end, so a JSON null decodes to a null field.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "start")

  private val genreListAdapter: JsonAdapter<List<GenreListDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GenreListDto::class.java), emptySet(), "filterGenreList")

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ScheduleInfoDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): ScheduleInfoDto {
    reader.beginObject()
    var start: Long? = null
    var end: Long? = null
    var filterGenreList: List<GenreListDto>? = null
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their values. If a key repeats, the
      // last value wins; for example, two "start" entries keep the second.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> start = longAdapter.fromJson(reader)
        1 -> end = longAdapter.fromJson(reader)
        2 -> filterGenreList = genreListAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any key missing from the object leaves its field null, so none of the three is required.
    return ScheduleInfoDto(
        start = start,
        end = end,
        filterGenreList = filterGenreList
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: ScheduleInfoDto?) {
    // A null DTO throws here instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    longAdapter.toJson(writer, value.start)
    writer.name("end")
    longAdapter.toJson(writer, value.end)
    writer.name("filterGenreList")
    genreListAdapter.toJson(writer, value.filterGenreList)
    writer.endObject()
  }
}
