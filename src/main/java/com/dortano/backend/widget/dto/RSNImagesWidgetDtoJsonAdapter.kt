/*
 * Converts RSNImagesWidgetDto to and from a JSON object holding one images array, and hands each
 * element to the list adapter Moshi builds for RSNBackgroundImageDto. fromJson rejects a null
 * images value but allows the key to be absent, in which case the defaults constructor supplies
 * the declared default.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.core.adapters.MoshiUtilExt
import java.lang.reflect.Constructor

class RSNImagesWidgetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RSNImagesWidgetDto>() {

	private val options: JsonReader.Options = JsonReader.Options.of("images")
	private val listAdapter: JsonAdapter<List<RSNBackgroundImageDto>> = moshi.adapter(Types.newParameterizedType(
		MutableList::class.java, RSNBackgroundImageDto::class.java),
		emptySet(),
		"images"
	)

	@Volatile
	private var constructorRef: Constructor<RSNImagesWidgetDto>? = null

	override fun fromJson(reader: JsonReader): RSNImagesWidgetDto {
		var images: List<RSNBackgroundImageDto>? = null
		var mask = -1
		reader.beginObject()

		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					images = listAdapter.fromJson(reader)
					// A JSON null for images throws here, so a key that is present always yields a
					// non-null list, and images!! below therefore holds.
					if (images == null) {
						throw MoshiUtil.missingProperty("images",
							"images",
							reader
						)
					}
					mask = mask and -2
				}
				-1->{
					reader.skipName()
					reader.skipValue()
				}
			}
		}

		reader.endObject()
		// -2 means bit 0 is cleared, so images was read. For an input of {} the mask stays -1, and
		// the reflective call passes it so that the list takes its default.
		if (mask == -2) {
			return RSNImagesWidgetDto(images!!)
		} else {
			var localConstructor = constructorRef
			if (localConstructor == null) {
				// The parameter types must match the synthetic constructor exactly; otherwise the
				// lookup throws NoSuchMethodException on first use.
				localConstructor = RSNImagesWidgetDto::class.java.getDeclaredConstructor(
					List::class.java,
					Int::class.javaPrimitiveType,
					MoshiUtilExt.defaultConstructorMarker
				)
				constructorRef = localConstructor
			}
			// The trailing null fills the marker parameter of the defaults constructor.
			return localConstructor.newInstance(images,mask, null)
		}
	}

	override fun toJson(writer: JsonWriter, value: RSNImagesWidgetDto?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		} else {
			writer.beginObject()
			writer.name("images")
			listAdapter.toJson(writer, value.images)
			writer.endObject()
		}
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(RSNImagesWidgetDto)"
	}
}
