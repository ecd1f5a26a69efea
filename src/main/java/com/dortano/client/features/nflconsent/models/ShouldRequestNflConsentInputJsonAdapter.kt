/*
 * Maps ShouldRequestNflConsentInput to and from a JSON object with four keys. Each key has its own
 * adapter, which is taken once from Moshi at construction. Reading fills local variables and
 * builds the object only after endObject. Writing emits all four keys in a fixed order.
 */
package com.dortano.client.features.nflconsent.models

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class ShouldRequestNflConsentInputJsonAdapter(moshi: Moshi) :
      JsonAdapter<ShouldRequestNflConsentInput>() {
      /**
       * The index order here must match the when branches in fromJson: 0 personaType, 1
       * privacyRestrictions, 2 consentDate and 3 isConsentAlreadyAccepted. Any other name gives
       * -1.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("personaType",
          "privacyRestrictions", "consentDate", "isConsentAlreadyAccepted")

      private val personaTypeAdapter: JsonAdapter<Persona.PersonaType> =
          moshi.adapter(Persona.PersonaType::class.java, emptySet(), "personaType")

      /**
       * Types.newParameterizedType makes Moshi resolve an adapter for List<String> rather than for
       * a raw List.
       */
      private val privacyRestrictionsAdapter: JsonAdapter<List<String>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "privacyRestrictions")

    /**
     * javaObjectType requests the boxed Float so the field can hold null. The Boolean adapter
     * below does the same.
     */
    private val consentDateAdapter: JsonAdapter<Float?> =
          moshi.adapter(Float::class.javaObjectType, emptySet(), "consentDate")

    private val isConsentAlreadyAcceptedAdapter: JsonAdapter<Boolean?> =
          moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isConsentAlreadyAccepted")

    override fun fromJson(reader: JsonReader): ShouldRequestNflConsentInput {
        var personaType: Persona.PersonaType? = null
        var privacyRestrictions: List<String>? = null
        var consentDate: Float? = null
        var isConsentAlreadyAccepted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              // personaType is the only required key. A null result fails here at once, while a
              // missing key fails when the object is built below.
              personaType = personaTypeAdapter.fromJson(reader)
                  ?: throw MoshiUtil.unexpectedNull("personaType", "personaType", reader)
            }
            // The three optional keys stay null when they are absent. If a key repeats, its last
            // value wins.
            1 -> privacyRestrictions = privacyRestrictionsAdapter.fromJson(reader)
            2 -> consentDate = consentDateAdapter.fromJson(reader)
            3 -> isConsentAlreadyAccepted = isConsentAlreadyAcceptedAdapter.fromJson(reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return ShouldRequestNflConsentInput(
            personaType = personaType ?: throw MoshiUtil.missingProperty("personaType", "personaType", reader),
            privacyRestrictions = privacyRestrictions,
            consentDate = consentDate,
            isConsentAlreadyAccepted = isConsentAlreadyAccepted
        )
      }

      override fun toJson(writer: JsonWriter, value_: ShouldRequestNflConsentInput?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are still given a name. Whether a null value then appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("personaType")
        personaTypeAdapter.toJson(writer, value_.personaType)
        writer.name("privacyRestrictions")
        privacyRestrictionsAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("consentDate")
        consentDateAdapter.toJson(writer, value_.consentDate)
        writer.name("isConsentAlreadyAccepted")
        isConsentAlreadyAcceptedAdapter.toJson(writer, value_.isConsentAlreadyAccepted)
        writer.endObject()
      }

      /**
       * The capacity of 50 equals the length of the appended text.
       */
      override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ShouldRequestNflConsentInput").append(')')
      }
    }
