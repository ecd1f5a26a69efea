/*
 * Reads and writes RSNBackgroundImageDto as a JSON object with three string keys. fromJson matches
 * each key against options and clears one mask bit per key it reads. It then calls either the
 * primary constructor or, when some keys were absent, the reflective defaults constructor, so
 * absent fields take their declared defaults. toJson always writes all three names through the one
 * shared string adapter.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt
import java.lang.reflect.Constructor

class RSNBackgroundImageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RSNBackgroundImageDto>() {

	/**
	 * Index order must match the when branches in fromJson: 0 is phone, 1 is tabletPortrait and 2
	 * is tabletLandscape.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("phone", "tabletPortrait", "tabletLandscape")

	private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "phone")

	/**
	 * Looked up lazily the first time an object arrives with missing keys, then reused; two
	 * threads may each look it up, and the later write replaces the earlier.
	 */
	@Volatile
	private var constructorRef: Constructor<RSNBackgroundImageDto>? = null

	override fun fromJson(reader: JsonReader): RSNBackgroundImageDto {
		var phone: String? = null
		var tabletPortrait: String? = null
		var tabletLandscape: String? = null
		// All bits start set, and bit n is cleared once key n has been read.
		var mask = -1
		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					phone = stringAdapter.fromJson(reader)
					mask = mask and -2
				}
				1 -> {
					tabletPortrait = stringAdapter.fromJson(reader)
					mask = mask and -3
				}
				2 -> {
					tabletLandscape = stringAdapter.fromJson(reader)
					mask = mask and -5
				}
				-1->{
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// -8 has the low three bits clear, so every key was present. Example: with only phone
		// present the mask is -2, bits 1 and 2 stay set, and the constructor call below fills
		// tabletPortrait and tabletLandscape with their defaults.
		if (mask == -8) {
			return RSNBackgroundImageDto(phone, tabletPortrait, tabletLandscape)
		} else {
			val localConstructor = constructorRef ?: RSNBackgroundImageDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, MoshiUtilExt.defaultConstructorMarker).also {
				constructorRef = it
			}
			return localConstructor.newInstance(phone, tabletPortrait, tabletLandscape, mask,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: RSNBackgroundImageDto?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			writer.beginObject()
			writer.name("phone")
			stringAdapter.toJson(writer, value.phone)
			writer.name("tabletPortrait")
			stringAdapter.toJson(writer, value.tabletPortrait)
			writer.name("tabletLandscape")
			stringAdapter.toJson(writer, value.tabletLandscape)
			writer.endObject()
		}
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(RSNBackgroundImageDto)"
	}
}
