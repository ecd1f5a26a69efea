/*
 * Converts SignUpLink values to and from JSON objects keyed "id", "rel" and "href" through Moshi.
 * Reading matches each key against a prebuilt options table, hands the value to a String adapter
 * or a List<String> adapter and skips unknown keys. Writing emits all three keys in a fixed order.
 */
package com.dortano.backend.auth.signup.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SignUpLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SignUpLink>() {
  /**
   * The position of each name here is the branch number used in fromJson, so reordering this list
   * changes which property a key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "rel", "href")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "rel")

  public override fun fromJson(reader: JsonReader): SignUpLink {
    reader.beginObject()
    // These stay null when their key is absent, and no presence check follows, so a missing key
    // yields a null property; if a key repeats, the last value wins.
    var id: String? = null
    var rel: List<String>? = null
    var href: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader)
        1 -> rel = stringListAdapter.fromJson(reader)
        2 -> href = stringAdapter.fromJson(reader)
        else -> {
          // An unknown key needs both calls: skipName consumes the name and skipValue consumes the
          // whole value, including nested objects.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SignUpLink(
        id = id,
        rel = rel,
        href = href
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SignUpLink?) {
    // A null root is rejected rather than written as JSON null, so callers that may pass null must
    // use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("rel")
    stringListAdapter.toJson(writer, value_.rel)
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.endObject()
  }

  /**
   * The capacity of 32 equals the result length: 21 characters of "GeneratedJsonAdapter(", 10 of
   * "SignUpLink" and the closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SignUpLink").append(')') }
}
