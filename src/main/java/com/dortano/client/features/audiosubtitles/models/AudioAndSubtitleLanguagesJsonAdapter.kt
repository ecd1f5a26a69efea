/*
 * Reads and writes AudioAndSubtitleLanguages as a JSON object with keys "language" and
 * "subtitleLanguage". Each list goes to a List adapter obtained once from Moshi for its nested
 * element type. fromJson collects both lists in any key order, skipping unknown keys, and
 * constructs the model after endObject. An explicit null fails immediately and an absent key fails
 * at construction, while toJson writes both keys in a fixed order and rejects a null root.
 */
package com.dortano.client.features.audiosubtitles.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class AudioAndSubtitleLanguagesJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AudioAndSubtitleLanguages>() {
	/**
	 * These are wire names, not property names: index 0 fills audioLanguages and index 1 fills
	 * subtitleLanguages.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("language", "subtitleLanguage")

	/**
	 * The parameterized List type lets Moshi resolve the element adapter; a raw List class would
	 * lose the element type.
	 */
	private val audioLanguagesAdapter: JsonAdapter<List<AudioAndSubtitleLanguages.AudioLanguage>> =
			moshi.adapter(Types.newParameterizedType(List::class.java,
			AudioAndSubtitleLanguages.AudioLanguage::class.java), emptySet(), "audioLanguages")

	private val subtitleLanguagesAdapter: JsonAdapter<List<AudioAndSubtitleLanguages.SubtitleLanguage>> =
			moshi.adapter(Types.newParameterizedType(List::class.java,
			AudioAndSubtitleLanguages.SubtitleLanguage::class.java), emptySet(),
			"subtitleLanguages")

	public override fun fromJson(reader: JsonReader): AudioAndSubtitleLanguages {
		var audioLanguages: List<AudioAndSubtitleLanguages.AudioLanguage>? = null
		var subtitleLanguages: List<AudioAndSubtitleLanguages.SubtitleLanguage>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				// An empty array yields an empty list and is accepted; only null or an absent key
				// fails.
				0 -> audioLanguages = audioLanguagesAdapter.fromJson(reader) ?:
						throw MoshiUtil.unexpectedNull("audioLanguages", "language", reader)
				1 -> subtitleLanguages = subtitleLanguagesAdapter.fromJson(reader) ?:
						throw MoshiUtil.unexpectedNull("subtitleLanguages", "subtitleLanguage", reader)
			}
		}
		reader.endObject()
		return AudioAndSubtitleLanguages(
			audioLanguages = audioLanguages ?: throw MoshiUtil.missingProperty("audioLanguages", "language",
					reader),
			subtitleLanguages = subtitleLanguages ?: throw MoshiUtil.missingProperty("subtitleLanguages",
					"subtitleLanguage", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, `value`: AudioAndSubtitleLanguages?) {
		if (`value` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("language")
		audioLanguagesAdapter.toJson(writer, `value`.audioLanguages)
		writer.name("subtitleLanguage")
		subtitleLanguagesAdapter.toJson(writer, `value`.subtitleLanguages)
		writer.endObject()
	}

	/**
	 * The capacity of 47 equals the exact length of
	 * "GeneratedJsonAdapter(AudioAndSubtitleLanguages)".
	 */
	public override fun toString(): String = buildString(47) {
			append("GeneratedJsonAdapter(").append("AudioAndSubtitleLanguages").append(')') }
}
