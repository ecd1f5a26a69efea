/*
 * Converts AudioTrackDto to and from a JSON object with the keys language and formats. Both may be
 * missing or null, so neither one throws and the plain constructor is always used. Unknown keys
 * are skipped, and toJson writes both keys in the same order as options.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class AudioTrackDtoJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<AudioTrackDto>() {
	private val options: JsonReader.Options = JsonReader.Options.of("language", "formats")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
			emptySet(), "language")

	/**
	 * The parameterized List<String> type makes Moshi return a list adapter for string elements; a
	 * null formats value stays null.
	 */
	private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
	emptySet(), "formats")

	/**
	 * 35 is the exact length of the result: 21 + 13 + 1.
	 */
	override fun toString(): String = buildString(35) {
			append("GeneratedJsonAdapter(").append("AudioTrackDto").append(')') }

	override fun fromJson(reader: JsonReader): AudioTrackDto {
		reader.beginObject()
		var language: String? = null
		var formats: List<String>? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
						0 -> {
							language = nullableStringAdapter.fromJson(reader)
						}
						1 -> {
							formats = nullableListOfStringAdapter.fromJson(reader)
						}
						-1 -> {
							reader.skipName()
							reader.skipValue()
						}
					}
		}
		reader.endObject()
		return AudioTrackDto(
			language = language,
			formats = formats,
		)
	}

	/**
	 * Throws for a null value instead of writing JSON null.
	 */
	override fun toJson(writer: JsonWriter, value: AudioTrackDto?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("language")
		nullableStringAdapter.toJson(writer, value.language)
		writer.name("formats")
		nullableListOfStringAdapter.toJson(writer, value.formats)
		writer.endObject()
	}
}
