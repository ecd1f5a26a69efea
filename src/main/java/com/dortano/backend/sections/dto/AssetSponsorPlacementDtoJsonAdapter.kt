/*
 * Converts AssetSponsorPlacementDto to and from a JSON object with one key, spotlight. The key is
 * read through a boxed Boolean adapter, so a JSON null and a missing key both leave it null. Keys
 * other than spotlight are ignored.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AssetSponsorPlacementDtoJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<AssetSponsorPlacementDto>() {
	private val options: JsonReader.Options = JsonReader.Options.of("spotlight")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
			emptySet(), "spotlight")

	/**
	 * 46 is the exact length of the result: 21 + 24 + 1.
	 */
	override fun toString(): String = buildString(46) {
			append("GeneratedJsonAdapter(").append("AssetSponsorPlacementDto").append(')') }

	override fun fromJson(reader: JsonReader): AssetSponsorPlacementDto {
		reader.beginObject()
		var spotlight: Boolean? = null
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
						0 -> {
							spotlight = nullableBooleanAdapter.fromJson(reader)
						}
						-1 -> {
							reader.skipName()
							reader.skipValue()
						}
					}
		}
		reader.endObject()
		return AssetSponsorPlacementDto(
			spotlight = spotlight,
		)
	}

	/**
	 * Throws for a null value instead of writing JSON null.
	 */
	override fun toJson(writer: JsonWriter, value: AssetSponsorPlacementDto?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("spotlight")
		nullableBooleanAdapter.toJson(writer, value.spotlight)
		writer.endObject()
	}
}
