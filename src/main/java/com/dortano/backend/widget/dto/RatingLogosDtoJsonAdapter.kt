/*
 * Converts RatingLogosDto to and from a JSON object with five string keys. fromJson accepts the
 * keys in any order, rejects a JSON null for any of them, and clears one mask bit per key it
 * reads. The mask then chooses between the plain constructor and the cached reflective defaults
 * constructor. toJson writes all five keys in declaration order through the one shared string
 * adapter.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt
import java.lang.reflect.Constructor

class RatingLogosDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RatingLogosDto>() {

	/**
	 * Option indexes 0 to 4 map to mask bits 0 to 4 and to the when branches below; reordering one
	 * without the others assigns values to the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"ratingLowIconUrl",
		"ratingHighIconUrl",
		"ratingCertifiedFreshIconUrl",
		"fanRatingLowIconUrl",
		"fanRatingHighIconUrl"
	)
	/**
	 * One adapter serves all five fields because every field has the type String.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
		"ratingLowIconUrl"
	)

	@Volatile
	private var constructorRef: Constructor<RatingLogosDto>? = null

	override fun fromJson(reader: JsonReader): RatingLogosDto {
		var ratingLowIconUrl: String? = null
		var ratingHighIconUrl: String? = null
		var ratingCertifiedFreshIconUrl: String? = null
		var fanRatingLowIconUrl: String? = null
		var fanRatingHighIconUrl: String? = null
		// Starts with all bits set. A repeated key overwrites the earlier value and clears the
		// same bit again, so the last occurrence wins.
		var mask = -1
		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					ratingLowIconUrl = stringAdapter.fromJson(reader)
					// The field is non-null in the class, so a JSON null is reported through
					// MoshiUtil.missingProperty instead of being stored.
					if (ratingLowIconUrl == null) {
						throw MoshiUtil.missingProperty("ratingLowIconUrl",
							"ratingLowIconUrl",
							reader
						)
					}
					mask = mask and -2
				}
				1 -> {
					ratingHighIconUrl = stringAdapter.fromJson(reader)
					if (ratingHighIconUrl == null) {
						throw MoshiUtil.missingProperty("ratingHighIconUrl",
							"ratingHighIconUrl",
							reader
						)
					}
					mask = mask and -3
				}
				2 -> {
					ratingCertifiedFreshIconUrl = stringAdapter.fromJson(reader)
					if (ratingCertifiedFreshIconUrl == null) {
						throw MoshiUtil.missingProperty("ratingCertifiedFreshIconUrl",
							"ratingCertifiedFreshIconUrl",
							reader
						)
					}
					mask = mask and -5
				}
				3 -> {
					fanRatingLowIconUrl = stringAdapter.fromJson(reader)
					if (fanRatingLowIconUrl == null) {
						throw MoshiUtil.missingProperty("fanRatingLowIconUrl",
							"fanRatingLowIconUrl",
							reader
						)
					}
					mask = mask and -9
				}
				4 -> {
					fanRatingHighIconUrl = stringAdapter.fromJson(reader)
					if (fanRatingHighIconUrl == null) {
						throw MoshiUtil.missingProperty("fanRatingHighIconUrl",
							"fanRatingHighIconUrl",
							reader
						)
					}
					mask = mask and -17
				}
				-1->{
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// -32 means bits 0 to 4 are all clear. Example: if only fanRatingHighIconUrl is missing,
		// the mask ends at -16 with bit 4 still set, so the else branch runs and that field gets
		// its default.
		if (mask == -32) {
			return RatingLogosDto(ratingLowIconUrl!!,
				ratingHighIconUrl!!,
				ratingCertifiedFreshIconUrl!!,
				fanRatingLowIconUrl!!,
				fanRatingHighIconUrl!!
			)
		} else {
			var localConstructor = constructorRef
			if (localConstructor == null) {
				// The parameter list must match the synthetic constructor exactly: five Strings,
				// an int mask and the marker type. A mismatch fails with NoSuchMethodException on
				// first use.
				localConstructor = RatingLogosDto::class.java.getDeclaredConstructor(
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					String::class.java,
					Int::class.javaPrimitiveType,
					MoshiUtilExt.defaultConstructorMarker
				)
				constructorRef = localConstructor
			}
			return localConstructor.newInstance(ratingLowIconUrl,
				ratingHighIconUrl,
				ratingCertifiedFreshIconUrl,
				fanRatingLowIconUrl,
				fanRatingHighIconUrl,
				mask,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: RatingLogosDto?) {
		// A null value throws instead of writing JSON null; callers that need null output wrap the
		// adapter with nullSafe().
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			writer.beginObject()
			writer.name("ratingLowIconUrl")
			stringAdapter.toJson(writer, value.ratingLowIconUrl)
			writer.name("ratingHighIconUrl")
			stringAdapter.toJson(writer, value.ratingHighIconUrl)
			writer.name("ratingCertifiedFreshIconUrl")
			stringAdapter.toJson(writer, value.ratingCertifiedFreshIconUrl)
			writer.name("fanRatingLowIconUrl")
			stringAdapter.toJson(writer, value.fanRatingLowIconUrl)
			writer.name("fanRatingHighIconUrl")
			stringAdapter.toJson(writer, value.fanRatingHighIconUrl)
			writer.endObject()
		}
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(RatingLogosDto)"
	}
}
