/*
 * Converts SubtitleDetails to and from JSON objects using Moshi's streaming reader and writer.
 * Reading collects each known name into a local, skips unknown names, and builds the object only
 * after the closing brace is consumed. Writing emits all ten names in a fixed order. One nullable
 * string adapter, fetched from the Moshi instance at construction, handles every field.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class SubtitleDetailsJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SubtitleDetails>() {
	/**
	 * Order matters: selectName returns the index of the matched name in this list, and the
	 * branches in fromJson map index 0 to characterColour through 9 to windowOpacity.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("characterColour",
			"characterSize", "fontStyle", "characterOpacity", "characterEdgeAttributes",
			"characterEdgeColour", "backgroundColour", "backgroundOpacity", "windowColour",
			"windowOpacity")

	/**
	 * All ten fields share this adapter because each is a nullable String, so a JSON null reads
	 * back as null.
	 */
	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
			"characterColour")

	@Throws(IOException::class)
	override fun fromJson(reader: JsonReader): SubtitleDetails {
		var characterColour: String? = null
		var characterSize: String? = null
		var fontStyle: String? = null
		var characterOpacity: String? = null
		var characterEdgeAttributes: String? = null
		var characterEdgeColour: String? = null
		var backgroundColour: String? = null
		var backgroundOpacity: String? = null
		var windowColour: String? = null
		var windowOpacity: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated name overwrites the earlier value, so the last occurrence wins.
			when (reader.selectName(options)) {
				0 -> characterColour = stringAdapter.fromJson(reader)
				1 -> characterSize = stringAdapter.fromJson(reader)
				2 -> fontStyle = stringAdapter.fromJson(reader)
				3 -> characterOpacity = stringAdapter.fromJson(reader)
				4 -> characterEdgeAttributes = stringAdapter.fromJson(reader)
				5 -> characterEdgeColour = stringAdapter.fromJson(reader)
				6 -> backgroundColour = stringAdapter.fromJson(reader)
				7 -> backgroundOpacity = stringAdapter.fromJson(reader)
				8 -> windowColour = stringAdapter.fromJson(reader)
				9 -> windowOpacity = stringAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Names that never appeared stay null, so an empty object {} yields a SubtitleDetails with
		// all ten fields null.
		return SubtitleDetails(characterColour, characterSize, fontStyle, characterOpacity,
				characterEdgeAttributes, characterEdgeColour, backgroundColour, backgroundOpacity,
				windowColour, windowOpacity)
	}

	@Throws(IOException::class)
	override fun toJson(writer: JsonWriter, value_: SubtitleDetails?) {
		// A null value is rejected instead of being written as JSON null; callers who need JSON
		// null must wrap the adapter with nullSafe().
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Null fields are passed to the string adapter as well, so whether they appear as null or
		// are dropped depends on the writer's serializeNulls setting.
		writer.name("characterColour")
		stringAdapter.toJson(writer, value_.characterColour)
		writer.name("characterSize")
		stringAdapter.toJson(writer, value_.characterSize)
		writer.name("fontStyle")
		stringAdapter.toJson(writer, value_.fontStyle)
		writer.name("characterOpacity")
		stringAdapter.toJson(writer, value_.characterOpacity)
		writer.name("characterEdgeAttributes")
		stringAdapter.toJson(writer, value_.characterEdgeAttributes)
		writer.name("characterEdgeColour")
		stringAdapter.toJson(writer, value_.characterEdgeColour)
		writer.name("backgroundColour")
		stringAdapter.toJson(writer, value_.backgroundColour)
		writer.name("backgroundOpacity")
		stringAdapter.toJson(writer, value_.backgroundOpacity)
		writer.name("windowColour")
		stringAdapter.toJson(writer, value_.windowColour)
		writer.name("windowOpacity")
		stringAdapter.toJson(writer, value_.windowOpacity)
		writer.endObject()
	}

	override fun toString(): String {
		return buildString(37) {
			append("GeneratedJsonAdapter(").append("SubtitleDetails").append(')')
		}
	}
}
