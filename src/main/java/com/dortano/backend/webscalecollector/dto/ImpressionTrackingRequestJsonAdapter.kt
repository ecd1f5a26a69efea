/*
 * Converts between the top-level impression tracking JSON object and ImpressionTrackingRequest,
 * handing each nested value to an adapter obtained from the shared Moshi instance at construction.
 * fromJson walks the object's keys once and matches each against the options table. It stores
 * values in local variables and rejects an explicit null for a required field as soon as it
 * arrives. Only after the closing brace does it check that every required field was seen and build
 * the request. toJson writes the six keys in a fixed order through the same per-field adapters,
 * and mp_deviceid is the only field left optional.
 */
package com.dortano.backend.webscalecollector.dto

import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.DeviceInfoDto
import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.PayloadImpressionEventDto
import com.dortano.backend.webscalecollector.dto.ImpressionTrackingRequest.UserIdentitiesDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class ImpressionTrackingRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ImpressionTrackingRequest>() {
  /**
   * Key order here fixes the indices that selectName returns, and the when branches in fromJson
   * depend on it: device_info is 0, events is 2, timestamp_unixtime_ms is 5. Inserting or
   * reordering a name means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_info", "environment",
      "events", "mp_deviceid", "user_identities", "timestamp_unixtime_ms")

  private val deviceInfoDtoAdapter: JsonAdapter<DeviceInfoDto> =
      moshi.adapter(DeviceInfoDto::class.java, emptySet(), "deviceInfoDto")

  private val environmentAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "environment")

  /**
   * Built from a parameterized List type, so Moshi resolves the element adapter for
   * PayloadImpressionEventDto rather than treating the elements as untyped values.
   */
  private val eventsAdapter: JsonAdapter<List<PayloadImpressionEventDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PayloadImpressionEventDto::class.java), emptySet(),
      "events")

  private val mpDeviceIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mpDeviceId")

  private val userIdentitiesDtoAdapter: JsonAdapter<UserIdentitiesDto> =
      moshi.adapter(UserIdentitiesDto::class.java, emptySet(), "userIdentitiesDto")

  /**
   * Requests the primitive long type rather than the boxed Long used elsewhere for optional
   * timestamps.
   */
  private val timestampUnixtimeMsAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestampUnixtimeMs")

  override fun fromJson(reader: JsonReader): ImpressionTrackingRequest {
    reader.beginObject()
    // Every field starts null, so after the loop null means the key never appeared; a repeated key
    // simply overwrites the earlier value.
    var deviceInfoDto: DeviceInfoDto? = null
    var environment: String? = null
    var events: List<PayloadImpressionEventDto>? = null
    var mpDeviceId: String? = null
    var userIdentitiesDto: UserIdentitiesDto? = null
    var timestampUnixtimeMs: Long? = null
    while (reader.hasNext()) {
      // selectName consumes the name and returns its index when it matches; otherwise it returns
      // -1 and leaves the name unread, which is why the -1 branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          deviceInfoDto = deviceInfoDtoAdapter.fromJson(reader)
          if (deviceInfoDto == null) {
            // A key that is present with JSON null fails here, during the read, rather than at the
            // missing-property checks below; for example {"device_info": null} throws and names
            // both the Kotlin property and the JSON key.
            throw MoshiUtil.unexpectedNull("deviceInfoDto", "device_info", reader)
          }
        }
        1 -> {
          environment = environmentAdapter.fromJson(reader)
          if (environment == null) {
            throw MoshiUtil.unexpectedNull("environment", "environment", reader)
          }
        }
        2 -> {
          events = eventsAdapter.fromJson(reader)
          if (events == null) {
            throw MoshiUtil.unexpectedNull("events", "events", reader)
          }
        }
        // No null check: a missing or null mp_deviceid just leaves mpDeviceId null in the result.
        3 -> mpDeviceId = mpDeviceIdAdapter.fromJson(reader)
        4 -> {
          userIdentitiesDto = userIdentitiesDtoAdapter.fromJson(reader)
          if (userIdentitiesDto == null) {
            throw MoshiUtil.unexpectedNull("userIdentitiesDto", "user_identities", reader)
          }
        }
        5 -> {
          timestampUnixtimeMs = timestampUnixtimeMsAdapter.fromJson(reader)
          if (timestampUnixtimeMs == null) {
            throw MoshiUtil.unexpectedNull("timestampUnixtimeMs", "timestamp_unixtime_ms", reader)
          }
        }
      }
    }
    reader.endObject()
    // Required-field checks run only after endObject, so a body without environment is fully
    // consumed before missingProperty is thrown; if several are absent, the first one in this
    // order is reported.
    if (deviceInfoDto == null) {
      throw MoshiUtil.missingProperty("deviceInfoDto", "device_info", reader)
    }
    if (environment == null) {
      throw MoshiUtil.missingProperty("environment", "environment", reader)
    }
    if (events == null) {
      throw MoshiUtil.missingProperty("events", "events", reader)
    }
    if (userIdentitiesDto == null) {
      throw MoshiUtil.missingProperty("userIdentitiesDto", "user_identities", reader)
    }
    if (timestampUnixtimeMs == null) {
      throw MoshiUtil.missingProperty("timestampUnixtimeMs", "timestamp_unixtime_ms", reader)
    }
    // From here on, every field except mpDeviceId is smart-cast to non-null by the checks above.
    return ImpressionTrackingRequest(
      deviceInfoDto = deviceInfoDto,
      environment = environment,
      events = events,
      mpDeviceId = mpDeviceId,
      userIdentitiesDto = userIdentitiesDto,
      timestampUnixtimeMs = timestampUnixtimeMs
    )
  }

  /**
   * Throws on a null request instead of writing JSON null; callers that need nullable output wrap
   * the adapter with nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: ImpressionTrackingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All six names are written in this order whatever the input key order was; a null mpDeviceId
    // is handed to its adapter as is.
    writer.beginObject()
    writer.name("device_info")
    deviceInfoDtoAdapter.toJson(writer, value_.deviceInfoDto)
    writer.name("environment")
    environmentAdapter.toJson(writer, value_.environment)
    writer.name("events")
    eventsAdapter.toJson(writer, value_.events)
    writer.name("mp_deviceid")
    mpDeviceIdAdapter.toJson(writer, value_.mpDeviceId)
    writer.name("user_identities")
    userIdentitiesDtoAdapter.toJson(writer, value_.userIdentitiesDto)
    writer.name("timestamp_unixtime_ms")
    timestampUnixtimeMsAdapter.toJson(writer, value_.timestampUnixtimeMs)
    writer.endObject()
  }

  /**
   * The capacity of 47 is only a size hint for the builder; the result is the fixed label shown
   * when the adapter is printed.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ImpressionTrackingRequest").append(')')
  }
}
