/*
 * Reads and writes AddPersonaTask.Input as a JSON object through Moshi's streaming API. fromJson
 * gathers the four known names into nullable locals and skips anything else. It then requires that
 * displayName was present and non-null. toJson writes all four names in a fixed order. Three
 * delegate adapters are resolved from the Moshi instance at construction.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Persona
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.io.IOException

class AddPersonaTask_InputJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AddPersonaTask.Input>() {
	/**
	 * selectName returns indices 0 to 3 in this order, and those indices drive the branches in
	 * fromJson; the JSON name "type" fills personaType.
	 */
	@Suppress("PrivatePropertyName")
	private val options: JsonReader.Options = JsonReader.Options.of("displayName", "type", "avatarId",
			"yearOfBirth")

	@Suppress("PrivatePropertyName")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"displayName")

	@Suppress("PrivatePropertyName")
	private val personaTypeAdapter: JsonAdapter<Persona.PersonaType?> =
			moshi.adapter(Persona.PersonaType::class.java, emptySet(), "personaType")

	@Suppress("PrivatePropertyName")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "avatarId")

	override fun fromJson(reader: JsonReader): AddPersonaTask.Input {
		var displayName: String? = null
		var personaType: Persona.PersonaType? = null
		var avatarId: String? = null
		var yearOfBirth: String? = null

		reader.beginObject()

        @Suppress("LocalVariableName")
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// An explicit JSON null for displayName fails immediately, unlike the other three
				// fields, which accept null.
				0 -> displayName =
						stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("displayName",
								"displayName", reader)
				1 -> personaType = personaTypeAdapter.fromJson(reader)
				2 -> avatarId = nullableStringAdapter.fromJson(reader)
				3 -> yearOfBirth = nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		// A displayName that never appeared fails here, after the whole object has been read; for
		// example, {"avatarId":"a"} reaches this point with displayName still null.
		return AddPersonaTask.Input(displayName ?: throw MoshiUtil.missingProperty("displayName", "displayName", reader),
				personaType, avatarId, yearOfBirth)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value_: AddPersonaTask.Input?) {
		// A null value throws instead of being written as JSON null; wrap the adapter with
		// nullSafe() to allow it.
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("displayName")
		stringAdapter.toJson(writer, value_.displayName)
		writer.name("type")
		personaTypeAdapter.toJson(writer, value_.personaType)
		writer.name("avatarId")
		nullableStringAdapter.toJson(writer, value_.avatarId)
		writer.name("yearOfBirth")
		nullableStringAdapter.toJson(writer, value_.yearOfBirth)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(42) {
			append("GeneratedJsonAdapter(").append("AddPersonaTask.Input").append(')')
		}
	}
}
