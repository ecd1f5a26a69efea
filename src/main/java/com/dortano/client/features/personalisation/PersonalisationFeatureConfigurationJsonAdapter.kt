/*
 * Converts PersonalisationFeatureConfiguration to and from a JSON object of four string fields.
 * fromJson accepts keys in any order by matching them against options, whose index picks the
 * branch, and passes every value through one shared String adapter. It throws at once on an
 * explicit JSON null and, after the object closes, on any key never seen. toJson writes the four
 * fields in a fixed order and refuses a null value instead of writing JSON null.
 */
package com.dortano.client.features.personalisation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class PersonalisationFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<PersonalisationFeatureConfiguration>() {
  /**
   * Index order here must match the 0 to 3 branches in fromJson; reordering names without the
   * branches would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "hostname",
      "sortedListEndpoint",
      "personalisedGenresEndpoint",
      "becauseYouWatchedEndpoint")

  /**
   * A single String adapter serves all four fields, since each holds a plain string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "hostname")

  public override fun fromJson(reader: JsonReader): PersonalisationFeatureConfiguration {
    // Locals stay null until their key is read, which is how the checks after endObject detect an
    // absent key.
    var hostname: String? = null
    var sortedListEndpoint: String? = null
    var personalisedGenresEndpoint: String? = null
    var becauseYouWatchedEndpoint: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // selectName returns the matched name's index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          hostname = stringAdapter.fromJson(reader)
          // A present key holding JSON null fails here immediately rather than being reported
          // later as missing.
          if (hostname == null) {
            throw MoshiUtil.unexpectedNull("hostname", "hostname", reader)
          }
        }
        1 -> {
          sortedListEndpoint = stringAdapter.fromJson(reader)
          if (sortedListEndpoint == null) {
            throw MoshiUtil.unexpectedNull("sortedListEndpoint", "sortedListEndpoint", reader)
          }
        }
        2 -> {
          personalisedGenresEndpoint = stringAdapter.fromJson(reader)
          if (personalisedGenresEndpoint == null) {
            throw MoshiUtil.unexpectedNull("personalisedGenresEndpoint", "personalisedGenresEndpoint", reader)
          }
        }
        3 -> {
          becauseYouWatchedEndpoint = stringAdapter.fromJson(reader)
          if (becauseYouWatchedEndpoint == null) {
            throw MoshiUtil.unexpectedNull("becauseYouWatchedEndpoint", "becauseYouWatchedEndpoint", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run only after the whole object is consumed, in declaration order; for example
    // {"hostname":"h"} throws for sortedListEndpoint, the first absent key checked.
    if (hostname == null) {
      throw MoshiUtil.missingProperty("hostname", "hostname", reader)
    }
    if (sortedListEndpoint == null) {
      throw MoshiUtil.missingProperty("sortedListEndpoint", "sortedListEndpoint", reader)
    }
    if (personalisedGenresEndpoint == null) {
      throw MoshiUtil.missingProperty("personalisedGenresEndpoint", "personalisedGenresEndpoint", reader)
    }
    if (becauseYouWatchedEndpoint == null) {
      throw MoshiUtil.missingProperty("becauseYouWatchedEndpoint", "becauseYouWatchedEndpoint", reader)
    }
    // After the checks above, all four locals are smart-cast to non-null String.
    return PersonalisationFeatureConfiguration(
        hostname = hostname,
        sortedListEndpoint = sortedListEndpoint,
        personalisedGenresEndpoint = personalisedGenresEndpoint,
        becauseYouWatchedEndpoint = becauseYouWatchedEndpoint
        )
  }

  public override fun toJson(writer: JsonWriter, value_: PersonalisationFeatureConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under the same names fromJson matches, so the output can be read back by
    // this adapter.
    writer.beginObject()
    writer.name("hostname")
    stringAdapter.toJson(writer, value_.hostname)
    writer.name("sortedListEndpoint")
    stringAdapter.toJson(writer, value_.sortedListEndpoint)
    writer.name("personalisedGenresEndpoint")
    stringAdapter.toJson(writer, value_.personalisedGenresEndpoint)
    writer.name("becauseYouWatchedEndpoint")
    stringAdapter.toJson(writer, value_.becauseYouWatchedEndpoint)
    writer.endObject()
  }

  /**
   * 57 is only the builder's starting capacity; the full text is appended whatever its length.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("PersonalisationFeatureConfiguration").append(')') }
}
