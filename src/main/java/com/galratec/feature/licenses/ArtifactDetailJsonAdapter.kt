/*
 * Converts ArtifactDetail to and from a JSON object with Moshi. fromJson reads the keys in one
 * pass, matches each one by index against options, and hands its value to the matching type
 * adapter. A bit mask records which of the defaulted fields appeared. If all four appeared, it
 * calls the plain constructor; otherwise a cached reflective constructor fills the missing ones
 * with their defaults.
 */
package com.galratec.feature.licenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ArtifactDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArtifactDetail>() {
  /**
   * The order of keys here sets the indices that selectName returns, and the when branches in
   * fromJson depend on those indices, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupId",
      "artifactId", "version", "name", "spdxLicenses", "unknownLicenses", "scm")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "groupId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val spdxLicensesAdapter: JsonAdapter<Set<SpdxLicense>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, SpdxLicense::class.java), emptySet(), "spdxLicenses")

  private val unknownLicensesAdapter: JsonAdapter<Set<UnknownLicense>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, UnknownLicense::class.java), emptySet(), "unknownLicenses")

  private val scmAdapter: JsonAdapter<ArtifactScm?> = moshi.adapter(ArtifactScm::class.java, emptySet(),
      "scm")

  /**
   * The constructor is looked up lazily; two threads that race may each look it up, and the later
   * write is kept, since both find the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ArtifactDetail>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ArtifactDetail").append(')') }

  public override fun fromJson(reader: JsonReader): ArtifactDetail {
    var groupId: String? = null
    var artifactId: String? = null
    var version: String? = null
    var name: String? = null
    var spdxLicenses: Set<SpdxLicense>? = null
    var unknownLicenses: Set<UnknownLicense>? = null
    var scm: ArtifactScm? = null
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not listed in options are skipped together with their values, so extra JSON
          // fields are ignored.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails at once, while a missing key is caught
        // only after the loop; a repeated key overwrites the earlier value.
        0 -> groupId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "groupId", reader)
        1 -> artifactId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artifactId", "artifactId",
            reader)
        2 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        3 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          spdxLicenses = spdxLicensesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spdxLicenses",
              "spdxLicenses", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          unknownLicenses = unknownLicensesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unknownLicenses",
              "unknownLicenses", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          scm = scmAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff87 is -1 with bits 3 to 6 cleared, so this path runs only when all four defaulted
    // fields were read, which guarantees both set casts hold.
    if (mask == 0xffffff87.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return ArtifactDetail(
        groupId = groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        artifactId = artifactId ?: throw Util.missingProperty("artifactId", "artifactId", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader),
        name = name,
        spdxLicenses = spdxLicenses as Set<SpdxLicense>,
        unknownLicenses = unknownLicenses as Set<UnknownLicense>,
        scm = scm
      )
    } else {
      // The extra Int and marker parameters select Kotlin's default-argument constructor, where
      // each bit still set in mask uses that parameter's default in place of the null passed.
      val localConstructor: Constructor<ArtifactDetail> = this.constructorRef ?:
          ArtifactDetail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Set::class.java, Set::class.java,
          ArtifactScm::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
          also { this.constructorRef = it }
      return localConstructor.newInstance(
        groupId ?: throw Util.missingProperty("groupId", "groupId", reader),
        artifactId ?: throw Util.missingProperty("artifactId", "artifactId", reader),
        version ?: throw Util.missingProperty("version", "version", reader),
        name,
        spdxLicenses,
        unknownLicenses,
        scm,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ArtifactDetail?) {
    // A null input throws instead of writing a JSON null; callers that need null output must wrap
    // the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groupId")
    stringAdapter.toJson(writer, value_.groupId)
    writer.name("artifactId")
    stringAdapter.toJson(writer, value_.artifactId)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("spdxLicenses")
    spdxLicensesAdapter.toJson(writer, value_.spdxLicenses)
    writer.name("unknownLicenses")
    unknownLicensesAdapter.toJson(writer, value_.unknownLicenses)
    writer.name("scm")
    scmAdapter.toJson(writer, value_.scm)
    writer.endObject()
  }
}
