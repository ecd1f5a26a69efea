/*
 * Reads and writes GetSeriesTaskOutput as a single-key JSON object and hands the series value to a
 * Series adapter obtained from Moshi.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.Series
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import kotlin.collections.emptySet

class GetSeriesTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetSeriesTaskOutput>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("series")

  private val seriesAdapter: JsonAdapter<Series> = moshi.adapter(Series::class.java, emptySet(),
      "series")

  override fun fromJson(reader: JsonReader): GetSeriesTaskOutput {
    reader.beginObject()
    var series: Series? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated series key overwrites the earlier value; a JSON null value throws at once.
          val seriesValue: Series? = seriesAdapter.fromJson(reader)
          series = seriesValue ?: throw Util.unexpectedNull("series", "series", reader)
        }
      }
    }

    reader.endObject()
    // If no series key was read, this throws a missing-property error after the object has been
    // closed.
    return GetSeriesTaskOutput(
        series = series ?: throw Util.missingProperty("series", "series", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetSeriesTaskOutput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series")
    seriesAdapter.toJson(writer, value_.series)
    writer.endObject()
  }

  /**
   * Capacity 42 is the text length: 21 characters for the prefix, 20 for GetSeriesTask.Output and
   * 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetSeriesTask.Output").append(')') }
}
