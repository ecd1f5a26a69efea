/*
 * Converts AssetSponsor to and from JSON objects. fromJson matches each key against options by
 * index, keeps values in locals, then builds the object. It uses the primary constructor when
 * "images" was present. Otherwise it uses the Kotlin default-argument constructor, looked up by
 * reflection and cached in constructorRef, so images gets its declared default. toJson writes all
 * eight keys in a fixed order with per-type adapters that are resolved once from Moshi.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssetSponsorJsonAdapter(moshi: Moshi) : JsonAdapter<AssetSponsor>() {
    /**
     * The position of each name is the index selectName returns, so reordering this list means
     * renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "images",
            "campaignTrackingId", "name", "pixelFreeWheelUrl", "pixelThirdpartyUrl", "placement",
            "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val imagesAdapter: JsonAdapter<List<Image>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java), emptySet(),
            "images")

    /**
     * Shared by the five optional string fields, for which a JSON null simply yields null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "campaignTrackingId")

    private val placementAdapter: JsonAdapter<AssetSponsorPlacement?> =
            moshi.adapter(AssetSponsorPlacement::class.java, emptySet(), "placement")

    @Volatile
    private var constructorRef: Constructor<AssetSponsor>? = null

    override fun fromJson(reader: JsonReader): AssetSponsor {
        var id: String? = null
        var images: List<Image>? = null
        reader.beginObject()
        // Bit 1 is cleared once "images" is read; otherwise the default constructor supplies it
        var mask: Int = -1
        var campaignTrackingId: String? = null
        var name: String? = null
        var pixelFreeWheelUrl: String? = null
        var pixelThirdpartyUrl: String? = null
        var placement: AssetSponsorPlacement? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null here throws unexpectedNull, while an absent id is
                    // reported later as missingProperty; a repeated key just overwrites the
                    // earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                            "images", reader)
                    // -3 is every bit set except the one with value 2, marking the second
                    // constructor parameter as supplied.
                    mask = mask and (-3)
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
                    placement = placementAdapter.fromJson(reader)
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // 0xfffffffd equals -3, so this branch runs only when "images" was read, which is what
        // makes images!! hold.
        if (mask == 0xfffffffd.toInt()) {
            return AssetSponsor(id ?: throw Util.missingProperty("id", "id", reader), images!!,
                    campaignTrackingId, name, pixelFreeWheelUrl, pixelThirdpartyUrl, placement, title)
        } else {
            // Example: {"id":"a"} leaves mask at -1, so this path runs and the constructor
            // substitutes emptyList() for the null images argument.
            var constructorToUse = this.constructorRef
            if (constructorToUse == null) {
                constructorToUse = AssetSponsor::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, AssetSponsorPlacement::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorToUse
            }
            // The mask tells the constructor which parameters take their defaults, and the
            // trailing null fills the marker parameter that sets this constructor's signature
            // apart.
            return constructorToUse.newInstance(id ?: throw Util.missingProperty("id", "id", reader), images,
                    campaignTrackingId, name, pixelFreeWheelUrl, pixelThirdpartyUrl, placement,
                    title, mask, null)
        }
    }

    /**
     * Every key is written even when its value is null; whether the nulls appear depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: AssetSponsor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("campaignTrackingId")
        nullableStringAdapter.toJson(writer, value.campaignTrackingId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("pixelFreeWheelUrl")
        nullableStringAdapter.toJson(writer, value.pixelFreeWheelUrl)
        writer.name("pixelThirdpartyUrl")
        nullableStringAdapter.toJson(writer, value.pixelThirdpartyUrl)
        writer.name("placement")
        placementAdapter.toJson(writer, value.placement)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AssetSponsor)"
    }
}
