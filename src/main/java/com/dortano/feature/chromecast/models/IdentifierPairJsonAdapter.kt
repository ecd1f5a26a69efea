/*
 * Reads and writes IdentifierPair as a JSON object with the keys "personaid" and "profileid", both
 * handled by one nullable String adapter. fromJson records in a bit mask which keys it saw. If
 * both keys appeared it calls the plain constructor; otherwise it calls the Kotlin
 * default-argument constructor, which it looks up by reflection once and caches.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

public class IdentifierPairJsonAdapter(moshi: Moshi) : JsonAdapter<IdentifierPair>() {
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("IdentifierPair").append(')')
    }

  private val options: JsonReader.Options = JsonReader.Options.of("personaid", "profileid")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "personaId")

  @Volatile
  private var constructorRef: Constructor<IdentifierPair>? = null

  public override fun fromJson(reader: JsonReader): IdentifierPair {
    var personaId: String? = null
    var profileId: String? = null
    // Every bit starts set, meaning "use the default". Each matched key clears its own bit, so
    // reading both keys leaves exactly 0xfffffffc.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their values, and a repeated key overwrites the
      // value read before it.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          personaId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1u.inv()).toInt()
        }
        1 -> {
          profileId = stringAdapter.fromJson(reader)
          mask0 = mask0 and (2u.inv()).toInt()
        }
      }
    }
    reader.endObject()

    return if (mask0 == 0xfffffffc.toInt()) {
      IdentifierPair(
        personaId = personaId,
        profileId = profileId
      )
    } else {
      // For example, if only "personaid" is present the mask is 0xfffffffe, so bit 1 is still set
      // and profileId takes its declared default. The field is volatile so other threads see the
      // cached constructor; a race only repeats the lookup.
      val localConstructor = this.constructorRef ?: IdentifierPair::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
        personaId,
        profileId,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: IdentifierPair?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("personaid")
    stringAdapter.toJson(writer, value.personaId)
    writer.name("profileid")
    stringAdapter.toJson(writer, value.profileId)
    writer.endObject()
  }
}
