/*
 * Reads and writes GetChannelsResponse as a JSON object. fromJson hands each known key to the
 * adapter for its field type and keeps the results in nullable locals. After endObject it requires
 * channels, control and jitterInSeconds and leaves refresh optional. toJson emits all four keys in
 * declaration order.
 */
package com.dortano.client.feature.channels.tasks

import com.dortano.client.feature.channels.models.Channel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class GetChannelsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetChannelsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channels", "control", "refresh",
      "jitterInSeconds")

  /**
   * Types.newParameterizedType keeps the element type, so each list element is read and written
   * with Channel's adapter.
   */
  private val channelsAdapter: JsonAdapter<List<Channel>> = moshi.adapter<List<Channel>>(Types.newParameterizedType(List::class.java, Channel::class.java),
      emptySet(), "channels")

  private val controlAdapter: JsonAdapter<GetChannelsResponse.Control> =
      moshi.adapter<GetChannelsResponse.Control>(GetChannelsResponse.Control::class.java, emptySet(), "control")

  /**
   * Typed as nullable so fromJson can store a null refresh without throwing.
   */
  private val refreshAdapter: JsonAdapter<GetChannelsResponse.Refresh?> =
      moshi.adapter<GetChannelsResponse.Refresh?>(GetChannelsResponse.Refresh::class.java, emptySet(), "refresh")

  private val jitterAdapter: JsonAdapter<GetChannelsResponse.Jitter> =
      moshi.adapter<GetChannelsResponse.Jitter>(GetChannelsResponse.Jitter::class.java, emptySet(), "jitterInSeconds")

  override fun fromJson(reader: JsonReader): GetChannelsResponse {
    var channels: List<Channel>? = null
    var control: GetChannelsResponse.Control? = null
    var refresh: GetChannelsResponse.Refresh? = null
    var jitterInSeconds: GetChannelsResponse.Jitter? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order in options: 0 channels, 1 control, 2 refresh, 3 jitterInSeconds.
      // -1 means the key is not listed.
      when (reader.selectName(options)) {
        0 -> channels = channelsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("channels", "channels",
            reader)
        1 -> control = controlAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("control", "control",
            reader)
        // Whatever refreshAdapter returns, null included, is stored, and an absent key also leaves
        // refresh null.
        2 -> refresh = refreshAdapter.fromJson(reader)
        3 -> jitterInSeconds = jitterAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("jitterInSeconds",
            "jitterInSeconds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, so an object without "channels" fails with
    // missingProperty even after every other key was read.
    return GetChannelsResponse(
        channels = channels ?: throw MoshiUtil.missingProperty("channels", "channels", reader),
        control = control ?: throw MoshiUtil.missingProperty("control", "control", reader),
        refresh = refresh,
        jitterInSeconds = jitterInSeconds ?: throw MoshiUtil.missingProperty("jitterInSeconds", "jitterInSeconds", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetChannelsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channels")
    channelsAdapter.toJson(writer, value_.channels)
    writer.name("control")
    controlAdapter.toJson(writer, value_.control)
    writer.name("refresh")
    // A null refresh is passed straight to refreshAdapter, so the key "refresh" is always written.
    refreshAdapter.toJson(writer, value_.refresh)
    writer.name("jitterInSeconds")
    jitterAdapter.toJson(writer, value_.jitterInSeconds)
    writer.endObject()
  }

  /**
   * 41 is the length of "GeneratedJsonAdapter(GetChannelsResponse)": 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetChannelsResponse").append(')')
    }
}
