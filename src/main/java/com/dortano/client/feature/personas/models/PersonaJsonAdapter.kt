/*
 * Reads and writes Persona as a JSON object by hand, using Moshi adapters fetched once at
 * construction for each field type. Reading walks the object key by key and matches each name
 * against a fixed options table. Each decoded value waits in a local until the object ends; then
 * the Persona is built, and any required field that never appeared causes a throw. Writing emits
 * all ten names in one fixed order and hands each value to the same field adapters. The String and
 * Boolean adapters are each shared by two fields.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class PersonaJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Persona>() {
	/**
	 * selectName returns a position in this list, and the when in fromJson branches on those
	 * positions, so reordering or inserting a name here must be mirrored there; for example "type"
	 * yields 2.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id",
			"displayName", "type", "segments", "avatar", "accessibility",
			"isAccountHolder", "obfuscatedIds", "isFailover", "dataCapture")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
			emptySet(), "id")

	private val personaTypeAdapter: JsonAdapter<Persona.PersonaType> =
			moshi.adapter<Persona.PersonaType>(Persona.PersonaType::class.java, emptySet(), "type")

	/**
	 * Types.newParameterizedType supplies the List<Segment> element type that a plain class
	 * literal would lose to erasure.
	 */
	private val segmentsAdapter: JsonAdapter<List<Persona.Segment>> =
			moshi.adapter<List<Persona.Segment>>(Types.newParameterizedType(List::class.java,
			Persona.Segment::class.java), emptySet(), "segments")

	private val avatarAdapter: JsonAdapter<Avatar?> = moshi.adapter<Avatar?>(Avatar::class.java,
			emptySet(), "avatar")

	private val accessibilityAdapter: JsonAdapter<Accessibility?> =
			moshi.adapter<Accessibility?>(Accessibility::class.java, emptySet(), "accessibility")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
			emptySet(), "isAccountHolder")

	private val obfuscatedIdsAdapter: JsonAdapter<Persona.ObfuscatedId?> =
			moshi.adapter<Persona.ObfuscatedId?>(Persona.ObfuscatedId::class.java, emptySet(),
			"obfuscatedIds")

	private val dataCaptureAdapter: JsonAdapter<Persona.DataCapture?> =
			moshi.adapter<Persona.DataCapture?>(Persona.DataCapture::class.java, emptySet(),
			"dataCapture")

	@Suppress("MagicNumber")
	override fun fromJson(reader: JsonReader): Persona? {
		reader.beginObject()
		// Each local stays null until its key is read, so null here means the key was absent; a
		// repeated key simply overwrites the earlier value.
		var id: String? = null
		var displayName: String? = null
		var type: Persona.PersonaType? = null
		var segments: List<Persona.Segment>? = null
		var avatar: Avatar? = null
		var accessibility: Accessibility? = null
		var isAccountHolder: Boolean? = null
		var obfuscatedIds: Persona.ObfuscatedId? = null
		var isFailover: Boolean? = null
		var dataCapture: Persona.DataCapture? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// Required fields reject an explicit JSON null at once through unexpectedNull,
					// while a missing key is caught later by missingProperty.
					id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
				}
				1 -> displayName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("displayName",
						"displayName", reader)
				2 -> type = personaTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type",
						"type", reader)
				3 -> segments = segmentsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("segments",
						"segments", reader)
				// Nullable fields accept both a JSON null and an absent key, and both end up as
				// null in Persona.
				4 -> avatar = avatarAdapter.fromJson(reader)
				5 -> accessibility = accessibilityAdapter.fromJson(reader)
				6 -> isAccountHolder = booleanAdapter.fromJson(reader) ?:
								throw MoshiUtil.unexpectedNull("isAccountHolder", "isAccountHolder", reader)
				7 -> obfuscatedIds = obfuscatedIdsAdapter.fromJson(reader)
				8 -> isFailover = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isFailover",
						"isFailover", reader)
				9 -> dataCapture = dataCaptureAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// This runs after endObject, so missing-property errors are raised only once the whole
		// object has been consumed.
		return Persona(
				id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
				displayName = displayName ?: throw MoshiUtil.missingProperty("displayName", "displayName",
						reader),
				type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
				segments = segments ?: throw MoshiUtil.missingProperty("segments", "segments", reader),
				avatar = avatar,
				accessibility = accessibility,
				isAccountHolder = isAccountHolder ?: throw MoshiUtil.missingProperty("isAccountHolder",
						"isAccountHolder", reader),
				obfuscatedIds = obfuscatedIds,
				isFailover = isFailover ?: throw MoshiUtil.missingProperty("isFailover", "isFailover", reader),
				dataCapture = dataCapture
				)
	}

	override fun toJson(writer: JsonWriter, value_: Persona?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
					"values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value_.id)
		writer.name("displayName")
		stringAdapter.toJson(writer, value_.displayName)
		writer.name("type")
		personaTypeAdapter.toJson(writer, value_.type)
		writer.name("segments")
		segmentsAdapter.toJson(writer, value_.segments)
		writer.name("avatar")
		avatarAdapter.toJson(writer, value_.avatar)
		writer.name("accessibility")
		accessibilityAdapter.toJson(writer, value_.accessibility)
		writer.name("isAccountHolder")
		booleanAdapter.toJson(writer, value_.isAccountHolder)
		writer.name("obfuscatedIds")
		obfuscatedIdsAdapter.toJson(writer, value_.obfuscatedIds)
		writer.name("isFailover")
		booleanAdapter.toJson(writer, value_.isFailover)
		writer.name("dataCapture")
		dataCaptureAdapter.toJson(writer, value_.dataCapture)
		writer.endObject()
	}

	/**
	 * The capacity 29 is the exact length of "GeneratedJsonAdapter(Persona)": 21 characters for
	 * the prefix, 7 for the name and 1 for the closing parenthesis.
	 */
	override fun toString(): String = buildString(29) {
		append("GeneratedJsonAdapter(").append("Persona").append(')')
	}
}
