/*
 * Reads and writes AssetSponsorDto as a JSON object, using typed sub-adapters fetched once from
 * Moshi. fromJson accepts keys in any order and records in a bit mask whether images appeared. It
 * then builds the object with the plain constructor, or with Kotlin's default-arguments
 * constructor when images needs its default. toJson writes the eight keys in a fixed order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AssetSponsorDtoJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<AssetSponsorDto>() {
	/**
	 * The key order sets the indices that selectName returns, so the when branches in fromJson
	 * must follow it.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"id",
			"images",
			"campaignTrackingId",
			"name",
			"pixelFreeWheelUrl",
			"pixelThirdpartyUrl",
			"placement",
			"title",
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "id")

	private val listOfImageDtoAdapter: JsonAdapter<List<ImageDto>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java),
			emptySet(), "images")

	private val nullableStringAdapter: JsonAdapter<String?> =
			moshi.adapter(String::class.java, emptySet(), "campaignTrackingId")

	private val nullableAssetSponsorPlacementDtoAdapter:
			JsonAdapter<AssetSponsorPlacementDto?> =
			moshi.adapter(AssetSponsorPlacementDto::class.java, emptySet(), "placement")

	/**
	 * Found on first use and then reused; volatile publishes it to other threads, and a race only
	 * repeats the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<AssetSponsorDto>? = null

	/**
	 * 37 is the exact length of the result: 21 + 15 + 1.
	 */
	override fun toString(): String = buildString(37) {
			append("GeneratedJsonAdapter(").append("AssetSponsorDto").append(')') }

	override fun fromJson(reader: JsonReader): AssetSponsorDto {
		reader.beginObject()
		var id: String? = null
		var images: List<ImageDto>? = null
		var campaignTrackingId: String? = null
		var name: String? = null
		var pixelFreeWheelUrl: String? = null
		var pixelThirdpartyUrl: String? = null
		var placement: AssetSponsorPlacementDto? = null
		var title: String? = null
		// Every bit starts set, meaning "use the default"; only bit 1, for images, is ever
		// cleared.
		var mask_0 = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
						0 -> {
							// An explicit JSON null for id fails here with unexpectedNull, while a
							// missing id fails later with missingProperty.
							id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id",
									reader)
						}
						1 -> {
							// An explicit null throws instead of falling back to the empty list;
							// clearing bit 1 turns -1 into -3.
							images = listOfImageDtoAdapter.fromJson(reader) ?:
									throw MoshiUtil.unexpectedNull("images", "images", reader)
							// images was present, so its default value is not needed
							mask_0 = mask_0 and 0xfffffffd.toInt()
						}
						2 -> {
							campaignTrackingId = nullableStringAdapter.fromJson(reader)
						}
						3 -> {
							name = nullableStringAdapter.fromJson(reader)
						}
						4 -> {
							pixelFreeWheelUrl = nullableStringAdapter.fromJson(reader)
						}
						5 -> {
							pixelThirdpartyUrl = nullableStringAdapter.fromJson(reader)
						}
						6 -> {
							placement = nullableAssetSponsorPlacementDtoAdapter.fromJson(reader)
						}
						7 -> {
							title = nullableStringAdapter.fromJson(reader)
						}
						-1 -> {
							// Keys that are not in options make selectName return -1 and are
							// skipped with their values.
							reader.skipName()
							reader.skipValue()
						}
					}
		}
		reader.endObject()
		// -3 means images was read, so no default is needed and the cast cannot fail.
		if (mask_0 == -3) {
			return AssetSponsorDto(
				id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
				images = images as List<ImageDto>,
				campaignTrackingId = campaignTrackingId,
				name = name,
				pixelFreeWheelUrl = pixelFreeWheelUrl,
				pixelThirdpartyUrl = pixelThirdpartyUrl,
				placement = placement,
				title = title,
			)
		} else {
			// Example: JSON without images leaves mask_0 at -1, so this constructor gets images as
			// null with bit 1 set and supplies the empty list itself; the trailing null fills the
			// marker parameter.
			val localConstructor: Constructor<AssetSponsorDto> = this.constructorRef
					?: AssetSponsorDto::class.java.getDeclaredConstructor(String::class.java,
					List::class.java, String::class.java, String::class.java, String::class.java,
					String::class.java, AssetSponsorPlacementDto::class.java, String::class.java,
					Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
					.also { this.constructorRef = it }
			return localConstructor.newInstance(
				id ?: throw MoshiUtil.missingProperty("id", "id", reader),
				images,
				campaignTrackingId,
				name,
				pixelFreeWheelUrl,
				pixelThirdpartyUrl,
				placement,
				title,
				mask_0,
				null,
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: AssetSponsorDto?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Names are written in the same order as options, and nullable fields go through the
		// nullable adapters.
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, value.id)
		writer.name("images")
		listOfImageDtoAdapter.toJson(writer, value.images)
		writer.name("campaignTrackingId")
		nullableStringAdapter.toJson(writer, value.campaignTrackingId)
		writer.name("name")
		nullableStringAdapter.toJson(writer, value.name)
		writer.name("pixelFreeWheelUrl")
		nullableStringAdapter.toJson(writer, value.pixelFreeWheelUrl)
		writer.name("pixelThirdpartyUrl")
		nullableStringAdapter.toJson(writer, value.pixelThirdpartyUrl)
		writer.name("placement")
		nullableAssetSponsorPlacementDtoAdapter.toJson(writer, value.placement)
		writer.name("title")
		nullableStringAdapter.toJson(writer, value.title)
		writer.endObject()
	}
}
