/*
 * Reads and writes the attributes block of MaturityRatingDto as a JSON object with ten required
 * keys. fromJson stores each value in a nullable local as its key appears, in any order. After the
 * object closes, it checks all ten locals and builds the Attributes instance. toJson emits the
 * same ten keys in declaration order. Value parsing goes to adapters for String, Long, Int,
 * Boolean and two list types, fetched from the Moshi instance once, when this adapter is
 * constructed.
 */
package com.dortano.backend.personas.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("DEPRECATION")
internal class MaturityRatingDto_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MaturityRatingDto.Attributes>() {
  /**
   * The index in this list is what selectName returns. For example, the key order maps to 4 and is
   * read by intAdapter in branch 4. Inserting a name here therefore shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bskybCaCertificate",
      "childNodeTypes", "createdDate", "displayRating", "order", "parentalControl", "description",
      "profiles", "refCode", "title")

  /**
   * This one adapter is shared by the five String properties: bskybCaCertificate, displayRating,
   * description, refCode and title.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bskybCaCertificate")

  /**
   * Elements are typed Any, so Moshi's standard handling of untyped JSON yields maps, lists,
   * strings, booleans and doubles rather than typed objects.
   */
  private val childNodeTypesAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "childNodeTypes")

  /**
   * The Long adapter reads an integral JSON number; a value such as 1.5 throws instead of being
   * truncated.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "createdDate")

  /**
   * Values outside the Int range, such as 3000000000, fail here instead of wrapping around.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "order")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "parentalControl")

  private val profilesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "profiles")

  override fun fromJson(reader: JsonReader): MaturityRatingDto.Attributes {
    reader.beginObject()
    var bskybCaCertificate: String? = null
    var childNodeTypes: List<Any>? = null
    var createdDate: Long? = null
    var displayRating: String? = null
    var order: Int? = null
    var parentalControl: Boolean? = null
    var description: String? = null
    var profiles: List<String>? = null
    var refCode: String? = null
    var title: String? = null
    // Each branch only assigns its local, and nothing is checked for completeness until the loop
    // ends.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bskybCaCertificate = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
            "bskybCaCertificate", "bskybCaCertificate", reader)
        1 -> childNodeTypes = childNodeTypesAdapter.fromJson(reader) ?: throw unexpectedNull(
            "childNodeTypes", "childNodeTypes", reader)
        // createdDate is kept as a plain number; no date conversion happens here.
        2 -> createdDate = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdDate",
            "createdDate", reader)
        3 -> displayRating = stringAdapter.fromJson(reader) ?: throw unexpectedNull("displayRating",
            "displayRating", reader)
        4 -> order = intAdapter.fromJson(reader) ?: throw unexpectedNull("order", "order", reader)
        // The Boolean adapter accepts JSON true or false; a null throws unexpectedNull naming
        // parentalControl.
        5 -> parentalControl = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
            "parentalControl", "parentalControl", reader)
        6 -> description = stringAdapter.fromJson(reader) ?: throw unexpectedNull("description",
            "description", reader)
        7 -> profiles = profilesAdapter.fromJson(reader) ?: throw unexpectedNull("profiles",
            "profiles", reader)
        8 -> refCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("refCode", "refCode",
            reader)
        9 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here means its key never appeared. The first such property in this
    // argument list, from bskybCaCertificate down to title, is the one reported.
    return MaturityRatingDto.Attributes(
        bskybCaCertificate = bskybCaCertificate ?: throw missingProperty("bskybCaCertificate",
            "bskybCaCertificate", reader),
        childNodeTypes = childNodeTypes ?: throw missingProperty("childNodeTypes",
            "childNodeTypes", reader),
        createdDate = createdDate ?: throw missingProperty("createdDate", "createdDate", reader),
        displayRating = displayRating ?: throw missingProperty("displayRating", "displayRating",
            reader),
        order = order ?: throw missingProperty("order", "order", reader),
        parentalControl = parentalControl ?: throw missingProperty("parentalControl",
            "parentalControl", reader),
        description = description ?: throw missingProperty("description", "description", reader),
        profiles = profiles ?: throw missingProperty("profiles", "profiles", reader),
        refCode = refCode ?: throw missingProperty("refCode", "refCode", reader),
        title = title ?: throw missingProperty("title", "title", reader)
    )
  }

  /**
   * Output does no field checks because the Kotlin type already guarantees every property is
   * non-null.
   */
  override fun toJson(writer: JsonWriter, value_: MaturityRatingDto.Attributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in this fixed order whatever order they were read in, so a read-then-write
    // round trip can reorder keys and drops any unknown keys skipped on input.
    writer.name("bskybCaCertificate")
    stringAdapter.toJson(writer, value_.bskybCaCertificate)
    writer.name("childNodeTypes")
    childNodeTypesAdapter.toJson(writer, value_.childNodeTypes)
    writer.name("createdDate")
    longAdapter.toJson(writer, value_.createdDate)
    writer.name("displayRating")
    stringAdapter.toJson(writer, value_.displayRating)
    writer.name("order")
    intAdapter.toJson(writer, value_.order)
    writer.name("parentalControl")
    booleanAdapter.toJson(writer, value_.parentalControl)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("profiles")
    profilesAdapter.toJson(writer, value_.profiles)
    writer.name("refCode")
    stringAdapter.toJson(writer, value_.refCode)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * The capacity of 50 is the exact length: 21 characters for GeneratedJsonAdapter( plus 28 for
   * MaturityRatingDto.Attributes plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
    append("GeneratedJsonAdapter(").append("MaturityRatingDto.Attributes").append(')')
  }
}
